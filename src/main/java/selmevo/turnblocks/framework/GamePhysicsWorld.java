/*
 * A fixed-step physics world that can be frozen. While isPaused is true, onUpdate skips the step,
 * so bodies hold still and no elapsed time reaches the world.
 */
package selmevo.turnblocks.framework;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;

public class GamePhysicsWorld extends FixedStepPhysicsWorld {

    public GamePhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
        super(pStepsPerSecond, pGravity, pAllowSleep);
    }

    /**
     * Defaults to false, so the world runs until setIsPaused(true) is called.
     */
    boolean isPaused;

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (!isPaused) {
            super.onUpdate(pSecondsElapsed);
        }
    }

    public void setIsPaused(boolean pause) {
        isPaused = pause;
    }

}
