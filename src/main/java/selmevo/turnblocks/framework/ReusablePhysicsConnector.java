/*
 * Ties an AndEngine entity to a Box2D body as the stock PhysicsConnector does. It adds a way to
 * push the entity's current scene position back into the body.
 */
package selmevo.turnblocks.framework;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * A connector that also works the other way: UpdateToBody moves the body to where the entity is,
 * as blocks need after a rotation or an Undo.
 */
public class ReusablePhysicsConnector extends PhysicsConnector {

    public ReusablePhysicsConnector(IEntity entity, Body body) {
        super(entity, body);
    }

    /**
     * A plain factory: every call builds a new connector, and nothing is pooled.
     */
    public static ReusablePhysicsConnector Get(IEntity entity, Body body) {
        return new ReusablePhysicsConnector(entity, body);
    }

    /**
     * Puts the body at the entity's centre in scene coordinates (32 pixels per metre), turned by
     * the given angle. Block cells are children of a rotated block, hence the scene centre.
     */
    public void UpdateToBody(float angleRadiansCCW) {
        float[] center = getEntity().getSceneCenterCoordinates();
        // Dividing by the ratio turns pixels into metres, so an entity centred at (320, 160) puts
        // the body at (10, 5). The angle is set as given and is not read from the entity.
        getBody().setTransform(center[0] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, angleRadiansCCW);
    }
}
