// Stand-in for AndEngine's org.andengine.input.touch.detector.SurfaceScrollDetector (the engine is
// served by no registry): only the members the game calls.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * A scroll detector measuring in surface pixels (y grows downward), from the raw position of the
 * view's MotionEvent, so moving the camera or content does not feed back into the distances.
 */
public class SurfaceScrollDetector extends ScrollDetector {
    public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
        super(pScrollDetectorListener);
    }

    @Override
    protected float getX(final TouchEvent pTouchEvent) {
        // This is the screen position, whereas AndEngine reads the MotionEvent's view-relative
        // getX; the distances agree.
        return pTouchEvent.getMotionEvent().getRawX();
    }

    @Override
    protected float getY(final TouchEvent pTouchEvent) {
        return pTouchEvent.getMotionEvent().getRawY();
    }
}
