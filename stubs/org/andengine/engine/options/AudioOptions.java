// Stand-in for AndEngine's org.andengine.engine.options.AudioOptions (the engine is served by no
// registry): only the members the game calls.
package org.andengine.engine.options;

public class AudioOptions {
    private final SoundOptions mSoundOptions = new SoundOptions();
    private boolean mNeedsMusic;
    private boolean mNeedsSound;

    public SoundOptions getSoundOptions() {
        return this.mSoundOptions;
    }

    public boolean needsMusic() {
        return this.mNeedsMusic;
    }

    public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
        this.mNeedsMusic = pNeedsMusic;
        return this;
    }

    public boolean needsSound() {
        return this.mNeedsSound;
    }

    public AudioOptions setNeedsSound(final boolean pNeedsSound) {
        this.mNeedsSound = pNeedsSound;
        return this;
    }
}
