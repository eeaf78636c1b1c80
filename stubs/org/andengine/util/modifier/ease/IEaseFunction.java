// Stand-in for AndEngine's org.andengine.util.modifier.ease.IEaseFunction (the engine is served by
// no registry): only the members the game calls.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    /**
     * The eased share (0 at the start, 1 at the end) of pSecondsElapsed out of pDuration.
     */
    float getPercentage(float pSecondsElapsed, float pDuration);
}
