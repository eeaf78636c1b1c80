// Stand-in for AndEngine's org.andengine.audio.sound.SoundManager (the engine is served by no
// registry): holds the sounds made by SoundFactory.
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
    private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

    public synchronized void add(final Sound pSound) {
        this.mSounds.add(pSound);
    }
}
