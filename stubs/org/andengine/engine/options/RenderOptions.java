// Stand-in for AndEngine's org.andengine.engine.options.RenderOptions (the engine is served by no
// registry): only the members the game calls. Nothing is rendered, so the flag is only kept.
package org.andengine.engine.options;

public class RenderOptions {
    private boolean mDithering;

    public boolean isDithering() {
        return this.mDithering;
    }

    public void setDithering(final boolean pDithering) {
        this.mDithering = pDithering;
    }
}
