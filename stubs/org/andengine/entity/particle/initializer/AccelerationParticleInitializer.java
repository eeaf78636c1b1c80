// Stand-in for AndEngine's
// org.andengine.entity.particle.initializer.AccelerationParticleInitializer (the engine is served
// by no registry): only the members the game calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final float mAccelerationX;
    private final float mAccelerationY;

    public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
        mAccelerationX = pAccelerationX;
        mAccelerationY = pAccelerationY;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.setAcceleration(mAccelerationX, mAccelerationY);
    }
}
