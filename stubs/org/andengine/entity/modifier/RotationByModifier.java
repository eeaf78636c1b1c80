// Stand-in for AndEngine's org.andengine.entity.modifier.RotationByModifier (the engine is served
// by no registry): only the members the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Turns the entity by a number of degrees over the duration, on top of other changes.
 */
public class RotationByModifier extends SingleValueSpanEntityModifier {
    private float mLastValue;

    public RotationByModifier(final float pDuration, final float pRotation) {
        super(pDuration, 0, pRotation);
    }

    protected RotationByModifier(final RotationByModifier pModifier) {
        super(pModifier);
    }

    @Override
    public RotationByModifier deepCopy() {
        return new RotationByModifier(this);
    }

    @Override
    protected void onSetInitialValue(final IEntity pEntity, final float pValue) {
        mLastValue = pValue;
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pValue) {
        pEntity.setRotation(pEntity.getRotation() + pValue - mLastValue);
        mLastValue = pValue;
    }
}
