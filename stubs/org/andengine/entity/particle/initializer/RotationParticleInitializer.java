// Stand-in for AndEngine's org.andengine.entity.particle.initializer.RotationParticleInitializer
// (the engine is served by no registry): only the members the game calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/**
 * Gives each new particle a rotation in degrees drawn from the range.
 */
public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final float mMinValue;
    private final float mMaxValue;

    public RotationParticleInitializer(final float pMinValue, final float pMaxValue) {
        mMinValue = pMinValue;
        mMaxValue = pMaxValue;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.getEntity().setRotation(BaseDoubleValueParticleInitializer.random(mMinValue, mMaxValue));
    }
}
