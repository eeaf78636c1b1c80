// Stand-in for AndEngine's org.andengine.entity.particle.emitter.BaseCircleParticleEmitter (the
// engine is served by no registry): only the members the game calls.
package org.andengine.entity.particle.emitter;

public abstract class BaseCircleParticleEmitter extends BaseParticleEmitter {
    protected float mRadius;

    public BaseCircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
        super(pCenterX, pCenterY);
        mRadius = pRadius;
    }

    public void setRadius(final float pRadius) {
        mRadius = pRadius;
    }
}
