// Stand-in for AndEngine's org.andengine.engine.options.resolutionpolicy.IResolutionPolicy (the
// engine is served by no registry): only the members the game calls.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
    /** Sizes the render view from its measure specs through the callback. */
    void onMeasure(Callback pResolutionPolicyCallback, int pWidthMeasureSpec, int pHeightMeasureSpec);

    interface Callback {
        void onResolutionChanged(int pWidth, int pHeight);
    }
}
