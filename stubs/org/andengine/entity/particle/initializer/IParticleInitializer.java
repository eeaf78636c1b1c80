// Stand-in for AndEngine's org.andengine.entity.particle.initializer.IParticleInitializer (the
// engine is served by no registry): only the members the game calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends IEntity> {
    void onInitializeParticle(Particle<T> pParticle);
}
