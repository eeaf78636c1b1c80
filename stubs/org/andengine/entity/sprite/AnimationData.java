// Stand-in for AndEngine's org.andengine.entity.sprite.AnimationData (the engine is served by no
// registry): only the members the game and AnimatedSprite call.
package org.andengine.entity.sprite;

public class AnimationData implements IAnimationData {
    private long[] mFrameDurations = new long[0];
    private int[] mFrames;
    private int mFirstFrameIndex;
    private int mLoopCount = LOOP_CONTINUOUS;

    public AnimationData() {
    }

    /**
     * Frame durations in milliseconds over the tiles pFirstFrameIndex..pLastFrameIndex, looping.
     */
    public void set(final long[] pFrameDurations, final int pFirstFrameIndex, final int pLastFrameIndex) {
        set(pFrameDurations, null, pFirstFrameIndex, LOOP_CONTINUOUS);
    }

    /**
     * Frame durations in milliseconds over the given tiles (or the tiles from pFirstFrameIndex on
     * when pFrames is null).
     */
    public void set(final long[] pFrameDurations, final int[] pFrames, final int pFirstFrameIndex, final int pLoopCount) {
        // Unlike AndEngine, there is no check that pFrames and pFrameDurations have the same
        // length.
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mFirstFrameIndex = pFirstFrameIndex;
        mLoopCount = pLoopCount;
    }

    @Override
    public int getFrameCount() {
        return mFrameDurations.length;
    }

    @Override
    public int[] getFrames() {
        return mFrames;
    }

    @Override
    public int getFirstFrameIndex() {
        return mFirstFrameIndex;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }

    @Override
    public long getAnimationDuration() {
        long duration = 0;
        for (final long frameDuration : mFrameDurations) {
            duration += frameDuration;
        }
        return duration * 1000000L;
    }

    @Override
    public int calculateCurrentFrameIndex(final long pAnimationProgress) {
        long frameEnd = 0;
        for (int i = 0; i < mFrameDurations.length; i++) {
            frameEnd += mFrameDurations[i] * 1000000L;
            if (pAnimationProgress < frameEnd) {
                return i;
            }
        }
        return mFrameDurations.length - 1;
    }
}
