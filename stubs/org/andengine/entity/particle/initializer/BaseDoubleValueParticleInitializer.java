// Stand-in for AndEngine's
// org.andengine.entity.particle.initializer.BaseDoubleValueParticleInitializer (the engine is
// served by no registry): only the members the game calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/**
 * Gives each new particle two values, each drawn from its own range.
 */
public abstract class BaseDoubleValueParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    protected final float mMinValueA;
    protected final float mMaxValueA;
    protected final float mMinValueB;
    protected final float mMaxValueB;

    public BaseDoubleValueParticleInitializer(final float pMinValueA, final float pMaxValueA, final float pMinValueB, final float pMaxValueB) {
        mMinValueA = pMinValueA;
        mMaxValueA = pMaxValueA;
        mMinValueB = pMinValueB;
        mMaxValueB = pMaxValueB;
    }

    protected abstract void onInitializeParticle(Particle<T> pParticle, float pValueA, float pValueB);

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        onInitializeParticle(pParticle, random(mMinValueA, mMaxValueA), random(mMinValueB, mMaxValueB));
    }

    static float random(final float pMin, final float pMax) {
        return pMin + (float) Math.random() * (pMax - pMin);
    }
}
