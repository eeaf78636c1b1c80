// Stand-in for AndEngine's org.andengine.audio.music.Music (the engine is served by no registry):
// only the members the game calls. No sound is made: playing, looping and position are kept.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
    private volatile boolean mLooping;
    private volatile int mPosition;

    Music() {
    }

    public boolean isLooping() {
        return this.mLooping;
    }

    public void setLooping(final boolean pLooping) {
        this.mLooping = pLooping;
    }

    /** The position in milliseconds; it moves only by seekTo and stop. */
    public int getPosition() {
        return this.mPosition;
    }

    public void seekTo(final int pMilliseconds) {
        this.mPosition = pMilliseconds;
    }

    @Override
    public void stop() {
        super.stop();
        this.mPosition = 0;
    }
}
