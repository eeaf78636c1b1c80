// Stand-in for AndEngine's org.andengine.entity.modifier.SkewModifier (the engine is served by no
// registry): only the members the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDoubleValueSpanModifier;

public class SkewModifier extends BaseDoubleValueSpanModifier<IEntity> implements IEntityModifier {
    public SkewModifier(final float pDuration, final float pFromSkewX, final float pToSkewX, final float pFromSkewY, final float pToSkewY) {
        super(pDuration, pFromSkewX, pToSkewX, pFromSkewY, pToSkewY, null, null);
    }

    protected SkewModifier(final SkewModifier pModifier) {
        super(pModifier);
    }

    @Override
    public SkewModifier deepCopy() {
        return new SkewModifier(this);
    }

    @Override
    protected void onSetInitialValues(final IEntity pEntity, final float pSkewX, final float pSkewY) {
        pEntity.setSkew(pSkewX, pSkewY);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float pPercentageDone, final float pSkewX, final float pSkewY) {
        pEntity.setSkew(pSkewX, pSkewY);
    }
}
