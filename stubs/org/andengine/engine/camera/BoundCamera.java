// Stand-in for AndEngine's org.andengine.engine.camera.BoundCamera (the engine is served by no
// registry): only the members the game calls.
package org.andengine.engine.camera;

/**
 * A camera whose centre, while bounds are enabled, is kept so the view stays inside the bounds.
 */
public class BoundCamera extends Camera {
    protected boolean mBoundsEnabled;
    protected float mBoundsXMin;
    protected float mBoundsXMax;
    protected float mBoundsYMin;
    protected float mBoundsYMax;

    public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void setBoundsEnabled(final boolean pBoundsEnabled) {
        this.mBoundsEnabled = pBoundsEnabled;
    }

    public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
        this.mBoundsXMin = pBoundsXMin;
        this.mBoundsYMin = pBoundsYMin;
        this.mBoundsXMax = pBoundsXMax;
        this.mBoundsYMax = pBoundsYMax;
    }

    @Override
    public void setCenter(float pCenterX, float pCenterY) {
        if (this.mBoundsEnabled) {
            pCenterX = clamp(pCenterX, this.mBoundsXMin + this.getWidth() * 0.5f, this.mBoundsXMax - this.getWidth() * 0.5f, (this.mBoundsXMin + this.mBoundsXMax) * 0.5f);
            pCenterY = clamp(pCenterY, this.mBoundsYMin + this.getHeight() * 0.5f, this.mBoundsYMax - this.getHeight() * 0.5f, (this.mBoundsYMin + this.mBoundsYMax) * 0.5f);
        }
        super.setCenter(pCenterX, pCenterY);
    }

    /** Bounds narrower than the view centre it on them. */
    private static float clamp(final float pValue, final float pMin, final float pMax, final float pMiddle) {
        if (pMin > pMax) {
            return pMiddle;
        }
        return Math.max(pMin, Math.min(pMax, pValue));
    }
}
