// Stand-in for AndEngine's org.andengine.input.touch.detector.BaseDetector (the engine is served by
// no registry): only the members the game calls.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class BaseDetector {
    private boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(final boolean pEnabled) {
        mEnabled = pEnabled;
    }

    /**
     * Passes the event on while enabled.
     */
    public boolean onTouchEvent(final TouchEvent pTouchEvent) {
        return mEnabled && onManagedTouchEvent(pTouchEvent);
    }

    public abstract boolean onManagedTouchEvent(TouchEvent pTouchEvent);

    public abstract void reset();
}
