// Stand-in for AndEngine's org.andengine.engine.camera.Camera (the engine is served by no
// registry): only the members the game calls, and those the engine stand-in uses.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * A view rectangle on the scene (y up) shown on the render surface (y down), with its HUD and the
 * entity it follows.
 */
public class Camera {
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;
    protected HUD mHUD;
    protected IEntity mChaseEntity;
    protected int mSurfaceX;
    protected int mSurfaceY;
    protected int mSurfaceWidth;
    protected int mSurfaceHeight;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mXMin = pX;
        this.mXMax = pX + pWidth;
        this.mYMin = pY;
        this.mYMax = pY + pHeight;
    }

    public float getXMin() {
        return this.mXMin;
    }

    public float getXMax() {
        return this.mXMax;
    }

    public float getYMin() {
        return this.mYMin;
    }

    public float getYMax() {
        return this.mYMax;
    }

    public float getWidth() {
        return this.mXMax - this.mXMin;
    }

    public float getHeight() {
        return this.mYMax - this.mYMin;
    }

    public float getCenterX() {
        return (this.mXMin + this.mXMax) * 0.5f;
    }

    public float getCenterY() {
        return (this.mYMin + this.mYMax) * 0.5f;
    }

    public void setCenter(final float pCenterX, final float pCenterY) {
        final float dX = pCenterX - this.getCenterX();
        final float dY = pCenterY - this.getCenterY();
        this.mXMin += dX;
        this.mXMax += dX;
        this.mYMin += dY;
        this.mYMax += dY;
    }

    public HUD getHUD() {
        return this.mHUD;
    }

    public boolean hasHUD() {
        return this.mHUD != null;
    }

    public void setHUD(final HUD pHUD) {
        this.mHUD = pHUD;
        if (pHUD != null) {
            pHUD.setCamera(this);
        }
    }

    public void setChaseEntity(final IEntity pChaseEntity) {
        this.mChaseEntity = pChaseEntity;
    }

    public void updateChaseEntity() {
        if (this.mChaseEntity != null) {
            final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
            this.setCenter(center[0], center[1]);
        }
    }

    public void onUpdate(final float pSecondsElapsed) {
        if (this.mHUD != null) {
            this.mHUD.onUpdate(pSecondsElapsed);
        }
        this.updateChaseEntity();
    }

    public void onDrawHUD(final GLState pGLState) {
        if (this.mHUD != null) {
            this.mHUD.onDraw(pGLState, this);
        }
    }

    public int getSurfaceX() {
        return this.mSurfaceX;
    }

    public int getSurfaceY() {
        return this.mSurfaceY;
    }

    public int getSurfaceWidth() {
        return this.mSurfaceWidth;
    }

    public int getSurfaceHeight() {
        return this.mSurfaceHeight;
    }

    public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
        this.mSurfaceX = pSurfaceX;
        this.mSurfaceY = pSurfaceY;
        this.mSurfaceWidth = pSurfaceWidth;
        this.mSurfaceHeight = pSurfaceHeight;
    }

    public float[] getSceneCoordinatesFromSurfaceCoordinates(final float pSurfaceX, final float pSurfaceY) {
        return new float[] {
                this.mXMin + pSurfaceX / this.mSurfaceWidth * this.getWidth(),
                this.mYMax - pSurfaceY / this.mSurfaceHeight * this.getHeight()};
    }

    /** Converts the given scene point in place and returns it. */
    public float[] getSurfaceCoordinatesFromSceneCoordinates(final float[] pSceneCoordinates) {
        pSceneCoordinates[0] = (pSceneCoordinates[0] - this.mXMin) / this.getWidth() * this.mSurfaceWidth;
        pSceneCoordinates[1] = (this.mYMax - pSceneCoordinates[1]) / this.getHeight() * this.mSurfaceHeight;
        return pSceneCoordinates;
    }

    public void convertSurfaceToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
        // The point is scaled straight across with no camera rotation applied, unlike AndEngine's
        // Camera, which also turns the touch about the view centre when the camera is rotated.
        pSurfaceTouchEvent.set(this.mXMin + pSurfaceTouchEvent.getX() / pSurfaceWidth * this.getWidth(),
                this.mYMax - pSurfaceTouchEvent.getY() / pSurfaceHeight * this.getHeight());
    }

    /** Like convertSurfaceToSceneTouchEvent, but relative to the camera's own corner, as a HUD sees it. */
    public void convertSurfaceToCameraSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
        pSurfaceTouchEvent.set(pSurfaceTouchEvent.getX() / pSurfaceWidth * this.getWidth(),
                (1 - pSurfaceTouchEvent.getY() / pSurfaceHeight) * this.getHeight());
    }
}
