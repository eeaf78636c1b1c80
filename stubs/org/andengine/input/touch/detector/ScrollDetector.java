// Stand-in for AndEngine's org.andengine.input.touch.detector.ScrollDetector (the engine is served
// by no registry): only the members the game calls.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Follows one pointer: once it has moved more than the trigger distance from where it went down,
 * reports the scroll start, then each move's distance, then the finish on up or cancel.
 */
public class ScrollDetector extends BaseDetector {
    /**
     * This distance is fixed here, whereas AndEngine takes it from an optional constructor
     * argument (10 by default) and a setter.
     */
    protected static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

    protected final IScrollDetectorListener mScrollDetectorListener;
    private int mPointerID = -1;
    private boolean mTriggering;
    private float mLastX;
    private float mLastY;

    public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
        mScrollDetectorListener = pScrollDetectorListener;
    }

    @Override
    public void reset() {
        mPointerID = -1;
        mTriggering = false;
    }

    @Override
    public boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
        final float x = getX(pTouchEvent);
        final float y = getY(pTouchEvent);
        final int pointerID = pTouchEvent.getPointerID();
        switch (pTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
                if (mPointerID == -1) {
                    prepareScroll(pointerID, x, y);
                    return true;
                }
                return false;
            case TouchEvent.ACTION_MOVE:
                if (mPointerID == -1) {
                    prepareScroll(pointerID, x, y);
                    return true;
                }
                if (mPointerID != pointerID) {
                    return false;
                }
                final float distanceX = x - mLastX;
                final float distanceY = y - mLastY;
                if (mTriggering) {
                    mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
                } else if (Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
                    mTriggering = true;
                    mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
                } else {
                    return true;
                }
                mLastX = x;
                mLastY = y;
                return true;
            case TouchEvent.ACTION_UP:
            case TouchEvent.ACTION_CANCEL:
                if (mPointerID != pointerID) {
                    return false;
                }
                if (mTriggering) {
                    mScrollDetectorListener.onScrollFinished(this, pointerID, x - mLastX, y - mLastY);
                }
                reset();
                return true;
            default:
                return false;
        }
    }

    private void prepareScroll(final int pPointerID, final float pX, final float pY) {
        mPointerID = pPointerID;
        mTriggering = false;
        mLastX = pX;
        mLastY = pY;
    }

    protected float getX(final TouchEvent pTouchEvent) {
        return pTouchEvent.getX();
    }

    protected float getY(final TouchEvent pTouchEvent) {
        return pTouchEvent.getY();
    }

    public interface IScrollDetectorListener {
        void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
    }
}
