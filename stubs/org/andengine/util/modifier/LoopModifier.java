// Stand-in for AndEngine's org.andengine.util.modifier.LoopModifier (the engine is served by no
// registry): only the members the game calls.
package org.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {
    public static final int LOOP_CONTINUOUS = -1;

    protected final IModifier<T> mModifier;
    protected int mLoopCount;
    protected int mLoop;

    public LoopModifier(final IModifier<T> pModifier) {
        this(pModifier, LOOP_CONTINUOUS);
    }

    public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
        mModifier = pModifier;
        mLoopCount = pLoopCount;
    }

    @Override
    public float getDuration() {
        // An endless loop reports -1 here. AndEngine's LoopModifier reports positive infinity.
        return mLoopCount == LOOP_CONTINUOUS ? -1 : mModifier.getDuration() * mLoopCount;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final T pItem) {
        if (mFinished) {
            return 0;
        }
        start(pItem);
        float left = pSecondsElapsed;
        while (left > 0 && !mFinished) {
            final float used = mModifier.onUpdate(left, pItem);
            left -= used;
            if (mModifier.isFinished()) {
                mLoop++;
                if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
                    finish(pItem);
                } else {
                    mModifier.reset();
                }
            }
            if (used <= 0) {
                break;
            }
        }
        return pSecondsElapsed - left;
    }

    @Override
    public LoopModifier<T> deepCopy() throws DeepCopyNotSupportedException {
        return new LoopModifier<T>(mModifier.deepCopy(), mLoopCount);
    }

    @Override
    public void reset() {
        super.reset();
        mLoop = 0;
        mModifier.reset();
    }
}
