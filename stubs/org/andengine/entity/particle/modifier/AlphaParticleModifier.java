// Stand-in for AndEngine's org.andengine.entity.particle.modifier.AlphaParticleModifier (the engine
// is served by no registry): only the members the game calls.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/**
 * Fades a particle's alpha linearly between the two ages (seconds); it keeps the end value after.
 */
public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
    private final float mFromTime;
    private final float mToTime;
    private final float mFromAlpha;
    private final float mToAlpha;

    public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
        mFromTime = pFromTime;
        mToTime = pToTime;
        mFromAlpha = pFromAlpha;
        mToAlpha = pToAlpha;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.getEntity().setAlpha(mFromAlpha);
    }

    @Override
    public void onUpdateParticle(final Particle<T> pParticle) {
        final float lifeTime = pParticle.getLifeTime();
        // From mToTime on, this stub keeps setting mToAlpha; AndEngine changes the value only
        // while the age lies strictly between the two times.
        if (lifeTime >= mFromTime) {
            final float percentage = mToTime > mFromTime ? Math.min(1, (lifeTime - mFromTime) / (mToTime - mFromTime)) : 1;
            pParticle.getEntity().setAlpha(mFromAlpha + percentage * (mToAlpha - mFromAlpha));
        }
    }
}
