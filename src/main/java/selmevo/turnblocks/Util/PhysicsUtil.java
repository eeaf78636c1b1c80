/*
 * Builds Box2D bodies for scene entities, turning pixel sizes into meters with
 * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT. Three shapes are offered: a rectangle with its
 * bottom-right corner cut off, one body per polygon from a list of normalized point lists, and a
 * triangle from three pixel vertices. The first two build their bodies through
 * PhysicsFactory.createPolygonBody. The triangle builder sets up the BodyDef and fixture itself.
 * Temporary vectors come from Vector2Pool and go back to it once the body exists.
 */
package selmevo.turnblocks.Util;

import selmevo.turnblocks.framework.GamePhysicsWorld;
import selmevo.turnblocks.framework.Polygon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsUtil
{
    /**
     * Vertices are in meters, relative to the entity's center. With the default ratio of 32, a
     * 64x32 pixel entity gives half sizes of 1 and 0.5, and the outline runs (-1,-0.5),
     * (0.84375,-0.5), (1,-0.34375), (1,0.5), (-1,0.5).
     */
    public static Body createRightEdgeChamferedBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef)
    {
        final float pHalfWidth = pEntity.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final float pHalfHeight = pEntity.getHeightScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

        final float top = pHalfHeight;
        final float bottom = -pHalfHeight;
        final float left = -pHalfWidth;
        final float right = pHalfWidth;
        // The cut is a fixed 0.15625 meters, 5 pixels at a ratio of 32, and does not scale with
        // the entity.
        final float chamferSizeX = 0.15625f;
        final float chamferSizeY = 0.15625f;

        final Vector2[] vertices =
                {
                        new Vector2(left, bottom),
                        new Vector2(right - chamferSizeX, bottom),
                        new Vector2(right, bottom + chamferSizeY),
                        new Vector2(right, top),
                        new Vector2(left, top)
                };
        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pEntity, vertices, pBodyType, pFixtureDef);
    }

    /**
     * Builds one separate body per polygon, not several fixtures on one body, and returns them in
     * list order; an empty list gives an empty result.
     */
    public static ArrayList<Body> CreateBodies(final Entity pEntity, final PhysicsWorld pPhysicsWorld, final FixtureDef pFixtureDef,
                                               final BodyDef.BodyType pBodyType, ArrayList<Polygon> polygonList)
    {
        ArrayList<Body> result = new ArrayList<Body>();
        final float pHalfWidth = pEntity.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final float pHalfHeight = pEntity.getHeightScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        // Points are scaled by the entity's larger scaled side, so both axes share one unit. For a
        // 64x32 entity, the value is 64.
        final float maxPhysicsGeneratorOffset = Math.max(pEntity.getWidthScaled(), pEntity.getHeightScaled());

        for (Polygon polygon : polygonList)
        {
            final int count = polygon.Points.size();
            Vector2[] vertices = new Vector2[count];
            for (int ctr = 0; ctr < count; ctr++)
            {
                // A pooled vector is obtained from the polygon point and then overwritten, so the
                // polygon's own Points list is not changed.
                Vector2 point = Vector2Pool.obtain(polygon.Points.get(ctr));
                // The point is scaled to meters, then shifted by the half sizes so that 0 maps to
                // the entity's left or bottom edge. For the 64x32 case, (0.5,0.25) becomes
                // (0.5*64/32-1, 0.25*64/32-0.5) = (0,0), the center, and (1,0.5) becomes the
                // corner (1,0.5).
                point.set(point.x * maxPhysicsGeneratorOffset / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - pHalfWidth,
                        point.y * maxPhysicsGeneratorOffset / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - pHalfHeight);
                vertices[ctr] = point;
            }
            Body body = PhysicsFactory.createPolygonBody(pPhysicsWorld, pEntity, vertices, pBodyType, pFixtureDef);
            result.add(body);
            // Recycle
            for (int ctr = 0; ctr < count; ctr++)
            {
                Vector2Pool.recycle(vertices[ctr]);
            }
        }
        return result;
    }

    /**
     * Places the body at the entity's scene center and treats the three vertex arguments as pixel
     * offsets from that center.
     */
    static public Body createTriangleBody(final GamePhysicsWorld physicsWorld, final IEntity pEntity, final float pVertexX1, final float pVertexY1, final float pVertexX2, final float pVertexY2, final float pVertexX3, final float pVertexY3, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef)
    {
        final BodyDef boxBodyDef = new BodyDef();
        boxBodyDef.type = pBodyType;

        // Both center coordinates are divided by the ratio because Box2D positions are in meters.
        final float[] sceneCenterCoordinates = pEntity.getSceneCenterCoordinates();
        boxBodyDef.position.x = sceneCenterCoordinates[0] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        boxBodyDef.position.y = sceneCenterCoordinates[1] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

        final Body boxBody = physicsWorld.createBody(boxBodyDef);

        final PolygonShape boxPoly = new PolygonShape();

        final Vector2[] vertices = {Vector2Pool.obtain(pVertexX1 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pVertexY1 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), Vector2Pool.obtain(pVertexX2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pVertexY2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), Vector2Pool.obtain(pVertexX3 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pVertexY3 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT)};
        boxPoly.set(vertices);

        // The caller's FixtureDef is changed: after this call its shape field refers to this
        // polygon.
        pFixtureDef.shape = boxPoly;

        // The fixture must be created before the dispose below, since dispose frees the native
        // shape.
        boxBody.createFixture(pFixtureDef);

        boxPoly.dispose();
        // All three pooled vertices are returned once the shape has been set and the fixture
        // created.
        Vector2Pool.recycle(vertices[0]);
        Vector2Pool.recycle(vertices[1]);
        Vector2Pool.recycle(vertices[2]);

        return boxBody;
    }

}
