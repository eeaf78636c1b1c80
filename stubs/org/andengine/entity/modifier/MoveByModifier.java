// Stand-in for AndEngine's org.andengine.entity.modifier.MoveByModifier (the engine is served by no
// registry): only the members the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDoubleValueSpanModifier;

/**
 * Moves the entity by a distance over the duration, on top of other changes.
 */
public class MoveByModifier extends BaseDoubleValueSpanModifier<IEntity> implements IEntityModifier {
    private float mLastX;
    private float mLastY;

    public MoveByModifier(final float pDuration, final float pX, final float pY) {
        super(pDuration, 0, pX, 0, pY, null, null);
    }

    protected MoveByModifier(final MoveByModifier pModifier) {
        super(pModifier);
    }

    @Override
    public MoveByModifier deepCopy() {
        return new MoveByModifier(this);
    }

    @Override
    protected void onSetInitialValues(final IEntity pEntity, final float pX, final float pY) {
        mLastX = pX;
        mLastY = pY;
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float pPercentageDone, final float pX, final float pY) {
        pEntity.setPosition(pEntity.getX() + pX - mLastX, pEntity.getY() + pY - mLastY);
        mLastX = pX;
        mLastY = pY;
    }
}
