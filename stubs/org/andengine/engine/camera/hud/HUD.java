// Stand-in for AndEngine's org.andengine.engine.camera.hud.HUD (the engine is served by no
// registry): only the members the game calls.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/**
 * A scene drawn over the camera's view in camera coordinates; its background is off.
 */
public class HUD extends CameraScene {
    public HUD() {
        this.setBackgroundEnabled(false);
    }
}
