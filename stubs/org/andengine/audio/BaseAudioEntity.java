// Stand-in for AndEngine's org.andengine.audio.BaseAudioEntity (the engine is served by no
// registry): only the members the game calls. No sound is made; the state is kept.
package org.andengine.audio;

public abstract class BaseAudioEntity {
    protected volatile boolean mPlaying;
    protected volatile float mVolume = 1;

    public boolean isPlaying() {
        return this.mPlaying;
    }

    public void play() {
        this.mPlaying = true;
    }

    public void pause() {
        this.mPlaying = false;
    }

    public void resume() {
        this.mPlaying = true;
    }

    public void stop() {
        this.mPlaying = false;
    }

    public float getVolume() {
        return this.mVolume;
    }

    public void setVolume(final float pVolume) {
        this.mVolume = pVolume;
    }
}
