// Stand-in for AndEngine's org.andengine.entity.particle.initializer.VelocityParticleInitializer
// (the engine is served by no registry): only the members the game calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer<T extends IEntity> extends BaseDoubleValueParticleInitializer<T> {
    public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
        super(pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY);
    }

    @Override
    protected void onInitializeParticle(final Particle<T> pParticle, final float pVelocityX, final float pVelocityY) {
        pParticle.setVelocity(pVelocityX, pVelocityY);
    }
}
