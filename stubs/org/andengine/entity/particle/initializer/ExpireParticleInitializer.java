// Stand-in for AndEngine's org.andengine.entity.particle.initializer.ExpireParticleInitializer (the
// engine is served by no registry): only the members the game calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/**
 * Gives each new particle a lifetime in seconds drawn from the range.
 */
public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final float mMinValue;
    private final float mMaxValue;

    public ExpireParticleInitializer(final float pMinValue, final float pMaxValue) {
        mMinValue = pMinValue;
        mMaxValue = pMaxValue;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.setExpireTime(BaseDoubleValueParticleInitializer.random(mMinValue, mMaxValue));
    }
}
