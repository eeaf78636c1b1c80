// Stand-in for AndEngine's org.andengine.entity.modifier.LoopEntityModifier (the engine is served
// by no registry): only the members the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
    public LoopEntityModifier(final IEntityModifier pEntityModifier) {
        super(pEntityModifier);
    }

    public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
        super(pEntityModifier, pLoopCount);
    }

    @Override
    public LoopEntityModifier deepCopy() {
        return new LoopEntityModifier(((IEntityModifier) mModifier).deepCopy(), mLoopCount);
    }
}
