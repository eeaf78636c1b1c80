/*
 * A particle modifier that marks a particle expired once its entity's Y drops below a fixed
 * threshold, checked on each update; initialization does nothing.
 */
package selmevo.turnblocks.framework;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.modifier.IParticleModifier;

public class ExpireAtYParticleModifier<T extends IEntity> implements IParticleModifier<T> {
    float minY;
    public ExpireAtYParticleModifier(float minY) {
        this.minY = minY;
    }

    @Override
    public void onInitializeParticle(Particle<T> pParticle) {

    }

    @Override
    public void onUpdateParticle(Particle<T> pParticle) {
        // The test is strictly below, so a particle sitting exactly at minY stays alive.
        if (pParticle.getEntity().getY() < minY) {
            pParticle.setExpired(true);
        }
    }
}
