// Stand-in for AndEngine's org.andengine.extension.physics.box2d.PhysicsWorld (the engine is
// served by no registry): only the members the game calls, over a real gdx-box2d World.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * A Box2D world stepped by the elapsed time of each update; after stepping, the registered
 * connectors move their entities to their bodies.
 */
public class PhysicsWorld implements IUpdateHandler {
    static {
        // gdx's native library, loaded once per class loader before the first World.
        Box2D.init();
    }

    protected static final int VELOCITY_ITERATIONS_DEFAULT = 8;
    protected static final int POSITION_ITERATIONS_DEFAULT = 8;

    protected final World mWorld;
    protected final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
    protected int mVelocityIterations = VELOCITY_ITERATIONS_DEFAULT;
    protected int mPositionIterations = POSITION_ITERATIONS_DEFAULT;

    public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
        this.mWorld = new World(pGravity, pAllowSleep);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
        this.onUpdatePhysicsConnectors(pSecondsElapsed);
    }

    protected void onUpdatePhysicsConnectors(final float pSecondsElapsed) {
        for (int i = this.mPhysicsConnectors.size() - 1; i >= 0; i--) {
            this.mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void reset() {
    }

    public World getWorld() {
        return this.mWorld;
    }

    public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        this.mPhysicsConnectors.add(pPhysicsConnector);
    }

    public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        this.mPhysicsConnectors.remove(pPhysicsConnector);
    }

    public void setContactListener(final ContactListener pListener) {
        this.mWorld.setContactListener(pListener);
    }

    public Body createBody(final BodyDef pDef) {
        return this.mWorld.createBody(pDef);
    }

    public void destroyBody(final Body pBody) {
        this.mWorld.destroyBody(pBody);
    }

    public void dispose() {
        this.mWorld.dispose();
    }
}
