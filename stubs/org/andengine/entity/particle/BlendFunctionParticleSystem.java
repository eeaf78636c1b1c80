// Stand-in for AndEngine's org.andengine.entity.particle.BlendFunctionParticleSystem (the engine is
// served by no registry): only the members the game calls; blending is not drawn.
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.emitter.IParticleEmitter;

/**
 * Adds no members here, unlike AndEngine, whose version also stores a source and destination blend
 * function for the system.
 */
public class BlendFunctionParticleSystem<T extends IEntity> extends ParticleSystem<T> {
    public BlendFunctionParticleSystem(final IEntityFactory<T> pEntityFactory, final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
        super(pEntityFactory, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum);
    }
}
