// Stand-in for AndEngine's org.andengine.entity.sprite.IAnimationData (the engine is served by no
// registry): only the members the game and AnimatedSprite call.
package org.andengine.entity.sprite;

public interface IAnimationData {
    int LOOP_CONTINUOUS = -1;

    /**
     * In nanoseconds.
     */
    long getAnimationDuration();

    /**
     * The index into the frame sequence shown pAnimationProgress nanoseconds into one run.
     */
    int calculateCurrentFrameIndex(long pAnimationProgress);

    int getFrameCount();

    /**
     * Tile indices of the sequence, or null when it is the tiles from getFirstFrameIndex() on.
     */
    int[] getFrames();

    int getFirstFrameIndex();

    /**
     * Runs after the first, or LOOP_CONTINUOUS.
     */
    int getLoopCount();
}
