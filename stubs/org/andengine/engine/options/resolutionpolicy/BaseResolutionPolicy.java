// Stand-in for AndEngine's org.andengine.engine.options.resolutionpolicy.BaseResolutionPolicy (the
// engine is served by no registry): only the members the game calls.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

public abstract class BaseResolutionPolicy implements IResolutionPolicy {
    protected static void throwOnNotMeasureSpecEXACTLY(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        if (MeasureSpec.getMode(pWidthMeasureSpec) != MeasureSpec.EXACTLY || MeasureSpec.getMode(pHeightMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("This IResolutionPolicy requires MeasureSpec.EXACTLY for width and height.");
        }
    }
}
