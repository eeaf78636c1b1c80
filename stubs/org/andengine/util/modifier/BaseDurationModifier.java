// Stand-in for AndEngine's org.andengine.util.modifier.BaseDurationModifier (the engine is served
// by no registry): only the members the game calls.
package org.andengine.util.modifier;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
    protected float mSecondsElapsed;
    protected float mDuration;

    public BaseDurationModifier(final float pDuration) {
        this(pDuration, null);
    }

    public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
        super(pModifierListener);
        mDuration = pDuration;
    }

    protected BaseDurationModifier(final BaseDurationModifier<T> pBaseDurationModifier) {
        this(pBaseDurationModifier.mDuration);
    }

    public float getSecondsElapsed() {
        return mSecondsElapsed;
    }

    @Override
    public float getDuration() {
        return mDuration;
    }

    protected abstract void onManagedInitialize(T pItem);

    protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);

    @Override
    public float onUpdate(final float pSecondsElapsed, final T pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            onManagedInitialize(pItem);
            start(pItem);
        }
        final float used = Math.max(0, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
        mSecondsElapsed += used;
        // A subclass may shorten mDuration here, which ends the modifier on this update.
        onManagedUpdate(used, pItem);
        if (mSecondsElapsed >= mDuration) {
            mSecondsElapsed = mDuration;
            finish(pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        mSecondsElapsed = 0;
    }
}
