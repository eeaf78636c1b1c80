// Stand-in for AndEngine's org.andengine.util.modifier.BaseDoubleValueSpanModifier (the engine is
// served by no registry): base of the two-value entity modifiers the game names.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseDoubleValueSpanModifier<T> extends BaseSingleValueSpanModifier<T> {
    protected final float mFromValueB;
    protected final float mValueSpanB;

    public BaseDoubleValueSpanModifier(final float pDuration, final float pFromValueA, final float pToValueA, final float pFromValueB, final float pToValueB, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromValueA, pToValueA, pModifierListener, pEaseFunction);
        mFromValueB = pFromValueB;
        mValueSpanB = pToValueB - pFromValueB;
    }

    protected BaseDoubleValueSpanModifier(final BaseDoubleValueSpanModifier<T> pModifier) {
        this(pModifier.mDuration, pModifier.mFromValue, pModifier.mFromValue + pModifier.mValueSpan, pModifier.mFromValueB, pModifier.mFromValueB + pModifier.mValueSpanB, null, pModifier.mEaseFunction);
    }

    protected abstract void onSetInitialValues(T pItem, float pValueA, float pValueB);

    protected abstract void onSetValues(T pItem, float pPercentageDone, float pValueA, float pValueB);

    @Override
    protected void onSetInitialValue(final T pItem, final float pValueA) {
        onSetInitialValues(pItem, pValueA, mFromValueB);
    }

    @Override
    protected void onSetValue(final T pItem, final float pPercentageDone, final float pValueA) {
        onSetValues(pItem, pPercentageDone, pValueA, mFromValueB + pPercentageDone * mValueSpanB);
    }
}
