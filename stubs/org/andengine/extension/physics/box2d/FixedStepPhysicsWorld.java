// Stand-in for AndEngine's org.andengine.extension.physics.box2d.FixedStepPhysicsWorld (the engine
// is served by no registry): only the members the game calls.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * A physics world stepped in steps of 1/stepsPerSecond s: each update adds its elapsed time and
 * runs as many whole steps as it holds, at most the maximum per update (unlimited by default).
 * The connectors follow after each step.
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {
    private final float mTimeStep;
    private final int mMaximumStepsPerUpdate;
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
        this(pStepsPerSecond, Integer.MAX_VALUE, pGravity, pAllowSleep);
    }

    public FixedStepPhysicsWorld(final int pStepsPerSecond, final int pMaximumStepsPerUpdate, final Vector2 pGravity, final boolean pAllowSleep) {
        super(pGravity, pAllowSleep);
        this.mTimeStep = 1.0f / pStepsPerSecond;
        this.mMaximumStepsPerUpdate = pMaximumStepsPerUpdate;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.mSecondsElapsedAccumulator += pSecondsElapsed;
        int steps = this.mMaximumStepsPerUpdate;
        while (this.mSecondsElapsedAccumulator >= this.mTimeStep && steps > 0) {
            this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
            this.mSecondsElapsedAccumulator -= this.mTimeStep;
            steps--;
            // Connectors follow each step here, whereas AndEngine moves them once per update,
            // after the loop, even when no step ran.
            this.onUpdatePhysicsConnectors(this.mTimeStep);
        }
    }
}
