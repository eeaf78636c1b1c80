// Stand-in for AndEngine's org.andengine.entity.util.FPSCounter (the engine is served by no
// registry): only the members the game calls.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Counts updates and their seconds since the last reset.
 */
public class FPSCounter implements IUpdateHandler {
    private float mSecondsElapsed;
    private int mFrames;

    public FPSCounter() {
    }

    public float getFPS() {
        // Gives 0 before any time passes, where AndEngine divides regardless.
        return mSecondsElapsed > 0 ? mFrames / mSecondsElapsed : 0;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mFrames++;
        mSecondsElapsed += pSecondsElapsed;
    }

    @Override
    public void reset() {
        mFrames = 0;
        mSecondsElapsed = 0;
    }
}
