// Stand-in for AndEngine's org.andengine.entity.particle.emitter.CircleParticleEmitter (the engine
// is served by no registry): only the members the game calls.
package org.andengine.entity.particle.emitter;

/**
 * Spawns anywhere inside the circle.
 */
public class CircleParticleEmitter extends BaseCircleParticleEmitter {
    public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
        super(pCenterX, pCenterY, pRadius);
    }

    @Override
    public void getPositionOffset(final float[] pOffset) {
        final double angle = Math.random() * 2 * Math.PI;
        final double distance = mRadius * Math.sqrt(Math.random());
        pOffset[0] = mCenterX + (float) (Math.cos(angle) * distance);
        pOffset[1] = mCenterY + (float) (Math.sin(angle) * distance);
    }
}
