/*
 * A camera that follows an entity while looking ahead to the right. Its center never drops below
 * half the view size on either axis. The base class bounds are switched off, so this clamp is the
 * only limit.
 */
package selmevo.turnblocks.framework;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.IEntity;

public class GameCamera extends BoundCamera {

    public GameCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
        this.setBoundsEnabled(false);
    }

    @Override
    public void setChaseEntity(IEntity pChaseEntity) {
        chaseEntity = pChaseEntity;
        if (pChaseEntity == null) {
            isEntityChaseEnabed = false;
        } else {
            isEntityChaseEnabed = true;
        }
        super.setChaseEntity(pChaseEntity);
    }

    @Override
    public void updateChaseEntity() {
        if (chaseEntity != null) {
            float[] coord = chaseEntity.getSceneCenterCoordinates();
            // Centering a third of the view width ahead leaves the entity a third of the width
            // left of center. For example, with width 900 the center goes to x + 300.
            float x = coord[0] + getWidth() / 3f, y = coord[1];
            // Stops the view from showing negative x or y. Width 800 and entity x 50 give 316.7,
            // which is raised to 400.
            if (x <= getWidth() / 2) {
                x = getWidth() / 2;
            }
            if (y <= getHeight() / 2) {
                y = getHeight() / 2;
            }
            setCenter(x, y);
        }
    }

    IEntity chaseEntity;

    boolean isEntityChaseEnabed = false;

    public void SetZoomFactor(float value) {
    }
}
