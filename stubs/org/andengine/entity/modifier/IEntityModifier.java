// Stand-in for AndEngine's org.andengine.entity.modifier.IEntityModifier (the engine is served by
// no registry): only the members the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
    @Override
    IEntityModifier deepCopy() throws DeepCopyNotSupportedException;

    interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
    }
}
