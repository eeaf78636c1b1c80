// Stand-in for AndEngine's org.andengine.entity.particle.initializer.ScaleParticleInitializer (the
// engine is served by no registry): only the members the game calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/**
 * Gives each new particle a uniform scale drawn from the range.
 */
public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final float mMinValue;
    private final float mMaxValue;

    public ScaleParticleInitializer(final float pMinValue, final float pMaxValue) {
        mMinValue = pMinValue;
        mMaxValue = pMaxValue;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.getEntity().setScale(BaseDoubleValueParticleInitializer.random(mMinValue, mMaxValue));
    }
}
