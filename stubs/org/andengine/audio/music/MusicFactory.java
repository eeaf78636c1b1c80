// Stand-in for AndEngine's org.andengine.audio.music.MusicFactory (the engine is served by no
// registry): only the members the game calls.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Makes music from an asset found under the asset base path. The asset is opened to check it; a
 * missing one throws IOException.
 */
public final class MusicFactory {
    private static String sAssetBasePath = "";

    private MusicFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        // Any path is taken here, so "sfx" and "a.ogg" give "sfxa.ogg"; AndEngine throws
        // IllegalStateException unless the path is empty or ends with "/".
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        final Music music = new Music();
        pMusicManager.add(music);
        return music;
    }
}
