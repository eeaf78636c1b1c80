// Stand-in for AndEngine's org.andengine.input.touch.TouchEvent (the engine is served by no
// registry): only the members the game and the rest of the stand-in call.
package org.andengine.input.touch;

import java.util.ArrayDeque;

import android.view.MotionEvent;

/**
 * One pointer's touch at a position (surface, camera or scene coordinates, as set along the
 * way), with the view's MotionEvent behind it. Instances are pooled: obtain, then recycle.
 */
public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
    public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;

    private static final ArrayDeque<TouchEvent> POOL = new ArrayDeque<TouchEvent>();

    private float mX;
    private float mY;
    private int mAction;
    private int mPointerID;
    private MotionEvent mMotionEvent;

    public static TouchEvent obtain(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
        TouchEvent touchEvent;
        synchronized (POOL) {
            touchEvent = POOL.poll();
        }
        if (touchEvent == null) {
            touchEvent = new TouchEvent();
        }
        touchEvent.mX = pX;
        touchEvent.mY = pY;
        touchEvent.mAction = pAction;
        touchEvent.mPointerID = pPointerID;
        touchEvent.mMotionEvent = pMotionEvent;
        return touchEvent;
    }

    public void recycle() {
        mMotionEvent = null;
        synchronized (POOL) {
            POOL.push(this);
        }
    }

    public void set(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getAction() {
        return mAction;
    }

    public int getPointerID() {
        return mPointerID;
    }

    public MotionEvent getMotionEvent() {
        return mMotionEvent;
    }

    public boolean isActionDown() {
        return mAction == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mAction == ACTION_UP;
    }

    public boolean isActionMove() {
        return mAction == ACTION_MOVE;
    }

    public boolean isActionCancel() {
        return mAction == ACTION_CANCEL;
    }

    public boolean isActionOutside() {
        return mAction == ACTION_OUTSIDE;
    }
}
