// Stand-in for AndEngine's org.andengine.audio.music.MusicManager (the engine is served by no
// registry): holds the music made by MusicFactory.
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
    private final ArrayList<Music> mMusics = new ArrayList<Music>();

    public synchronized void add(final Music pMusic) {
        this.mMusics.add(pMusic);
    }
}
