// Stand-in for AndEngine's org.andengine.audio.sound.Sound (the engine is served by no registry):
// only the members the game calls. No sound is made: playing, volume and loop count are kept.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
    private volatile int mLoopCount;

    Sound() {
    }

    public int getLoopCount() {
        return this.mLoopCount;
    }

    public void setLoopCount(final int pLoopCount) {
        this.mLoopCount = pLoopCount;
    }
}
