// Stand-in for AndEngine's org.andengine.util.modifier.BaseSingleValueSpanModifier (the engine is
// served by no registry): only the members the game calls.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseSingleValueSpanModifier<T> extends BaseDurationModifier<T> {
    protected final float mFromValue;
    protected final float mValueSpan;
    protected final IEaseFunction mEaseFunction;

    public BaseSingleValueSpanModifier(final float pDuration, final float pFromValue, final float pToValue, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pModifierListener);
        mFromValue = pFromValue;
        mValueSpan = pToValue - pFromValue;
        mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
    }

    protected BaseSingleValueSpanModifier(final BaseSingleValueSpanModifier<T> pModifier) {
        this(pModifier.mDuration, pModifier.mFromValue, pModifier.mFromValue + pModifier.mValueSpan, null, pModifier.mEaseFunction);
    }

    protected abstract void onSetInitialValue(T pItem, float pValue);

    protected abstract void onSetValue(T pItem, float pPercentageDone, float pValue);

    @Override
    protected void onManagedInitialize(final T pItem) {
        onSetInitialValue(pItem, mFromValue);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
        final float percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
        onSetValue(pItem, percentage, mFromValue + percentage * mValueSpan);
    }
}
