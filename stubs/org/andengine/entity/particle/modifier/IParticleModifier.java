// Stand-in for AndEngine's org.andengine.entity.particle.modifier.IParticleModifier (the engine is
// served by no registry): only the members the game calls.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Told of each particle at spawn, then on every update while it lives.
 */
public interface IParticleModifier<T extends IEntity> extends IParticleInitializer<T> {
    void onUpdateParticle(Particle<T> pParticle);
}
