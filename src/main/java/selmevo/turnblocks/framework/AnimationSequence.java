/*
 * Builds a list of frame indices, each paired with a display duration, and exports them as two
 * parallel primitive arrays. The constructor and chained Append and Repeat calls fill the list in
 * call order. Both lists grow together, so index i of GetFrames matches index i of GetDurations.
 */
package selmevo.turnblocks.framework;

import java.util.ArrayList;

public class AnimationSequence {
    ArrayList<Integer> frames = new ArrayList<Integer>();
    ArrayList<Integer> durations = new ArrayList<Integer>();

    public AnimationSequence(int start, int end, int frameDuration){
        Append(start, end, frameDuration);
    }

    /**
     * Adds one frame with its own duration, for holds or frames outside a range.
     */
    public AnimationSequence Repeat(int frame, int duration) {
        frames.add(frame);
        durations.add(duration);
        return this;
    }

    /**
     * Adds every frame from start to end inclusive, counting up or down. Start 5 and end 2 give 5,
     * 4, 3, 2. When start equals end, the else branch adds that frame once.
     */
    public AnimationSequence Append(int start, int end, int frameDuration) {
        if (end > start) {
            for (int i = start; i <= end; i++) {
                frames.add(i);
                durations.add(frameDuration);
            }
        } else {
            for (int i = start; i >= end; i--) {
                frames.add(i);
                durations.add(frameDuration);
            }
        }
        return this;
    }

    public int[] GetFrames() {
        int[] framesArray = new int[frames.size()];
        for(int i = 0; i < framesArray.length; i++) { framesArray[i] = frames.get(i); }
        return framesArray;
    }

    public long[] GetDurations() {
        long[] durationsArray = new long[durations.size()];
        for(int i = 0; i < durationsArray.length; i++) { durationsArray[i] = durations.get(i); }
        return durationsArray;
    }
}
