// Stand-in for AndEngine's org.andengine.entity.IEntityFactory (the engine is served by no
// registry): only the members the game calls.
package org.andengine.entity;

public interface IEntityFactory<T extends IEntity> {
    T create(float pX, float pY);
}
