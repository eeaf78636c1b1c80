// Stand-in for AndEngine's org.andengine.entity.scene.CameraScene (the engine is served by no
// registry): only the members the game and the rest of the stand-in call.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/**
 * A scene laid out in camera coordinates; touch events reach it already converted to them.
 */
public class CameraScene extends Scene {
    protected Camera mCamera;

    public CameraScene() {
        this(null);
    }

    public CameraScene(final Camera pCamera) {
        // AndEngine converts touches through mCamera and rejects them all when it is null; this
        // stub does neither.
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void setCamera(final Camera pCamera) {
        mCamera = pCamera;
    }
}
