/*
 * Picks sprite frames from an ease function over one fixed total time, instead of using per-frame
 * durations. The constructor registers a frame range with the base animation data.
 * calculateCurrentFrameIndex then maps elapsed progress to an index. With reverse set, the first
 * half of the time plays forward and the second half plays back to the start.
 */
package selmevo.turnblocks.framework;

import org.andengine.entity.sprite.AnimationData;
import org.andengine.util.modifier.ease.IEaseFunction;

public class Animator extends AnimationData
{
    boolean reverse;
    IEaseFunction easeFunction;
    float durationNs;
    public Animator(float durationSeconds, int frameStart, int frameEnd, int loopCount, boolean reverse, IEaseFunction easeFunction){
        this.reverse = reverse;
        this.easeFunction = easeFunction;
        // Seconds become nanoseconds, the same unit getAnimationDuration reports and the progress
        // argument is compared against.
        durationNs = durationSeconds * 1000 * 1000 * 1000;
        int frameCount = frameEnd - frameStart +1;
        // Reverse doubles the range so it covers a forward pass and a backward pass; frames 0..3
        // give a count of 8.
        if (reverse) {
            frameCount *=2;
        }
        long[] frameDurations = new long[frameCount];
        set(frameDurations, frameStart, frameStart + frameCount -1);
    }

    @Override
    public long getAnimationDuration() {
        return (long)durationNs;
    }

    @Override
    public int calculateCurrentFrameIndex(long pAnimationProgress) {
        int frame;
        if (reverse) {
            if (pAnimationProgress <= durationNs/2f) {
                float animationProgress = easeFunction.getPercentage(pAnimationProgress, durationNs/2f);

                // Adding 0.5 before truncating rounds to the nearest index. With 8 frames and 60%
                // progress, 4.8 + 0.5 truncates to 5. Full progress gives 8, which the clamp pulls
                // back to 7.
                frame = (int)(getFrameCount() * animationProgress +0.5f);
                if (frame >= getFrameCount()) {
                    frame = getFrameCount() - 1;
                }
            } else {
                // The ease receives the remaining time instead of the elapsed time, so the index
                // falls back toward 0 as progress nears the full duration.
                float animationProgress = easeFunction.getPercentage(durationNs-pAnimationProgress, durationNs/2f);
                frame = (int)(getFrameCount() * animationProgress +0.5f);
                if (frame >= getFrameCount()) {
                    frame = getFrameCount() - 1;
                }
            }
        } else {
            float animationProgress = easeFunction.getPercentage(pAnimationProgress, durationNs);
            frame = (int)(getFrameCount() * animationProgress +0.5f);
            if (frame >= getFrameCount()) {
                frame = getFrameCount() - 1;
            }
        }
        return frame;
    }
}
