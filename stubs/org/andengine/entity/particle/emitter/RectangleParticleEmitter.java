// Stand-in for AndEngine's org.andengine.entity.particle.emitter.RectangleParticleEmitter (the
// engine is served by no registry): only the members the game calls.
package org.andengine.entity.particle.emitter;

/**
 * Spawns anywhere inside the rectangle of the given centre and size.
 */
public class RectangleParticleEmitter extends BaseParticleEmitter {
    protected final float mWidth;
    protected final float mHeight;

    public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
        super(pCenterX, pCenterY);
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public void getPositionOffset(final float[] pOffset) {
        pOffset[0] = mCenterX + ((float) Math.random() - 0.5f) * mWidth;
        pOffset[1] = mCenterY + ((float) Math.random() - 0.5f) * mHeight;
    }
}
