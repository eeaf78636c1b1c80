// Stand-in for AndEngine's org.andengine.engine.options.SoundOptions (the engine is served by no
// registry): only the members the game calls.
package org.andengine.engine.options;

public class SoundOptions {
    private int mMaxSimultaneousStreams = 5;

    public int getMaxSimultaneousStreams() {
        return this.mMaxSimultaneousStreams;
    }

    public SoundOptions setMaxSimultaneousStreams(final int pMaxSimultaneousStreams) {
        this.mMaxSimultaneousStreams = pMaxSimultaneousStreams;
        return this;
    }
}
