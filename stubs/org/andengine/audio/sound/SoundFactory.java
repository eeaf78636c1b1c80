// Stand-in for AndEngine's org.andengine.audio.sound.SoundFactory (the engine is served by no
// registry): only the members the game calls.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * Makes sounds from an asset found under the asset base path. The asset is opened to check it; a
 * missing one throws IOException.
 */
public final class SoundFactory {
    private static String sAssetBasePath = "";

    private SoundFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        // Any path is taken here, so "sfx" and "a.ogg" give "sfxa.ogg"; AndEngine throws
        // IllegalStateException unless the path is empty or ends with "/".
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        final Sound sound = new Sound();
        pSoundManager.add(sound);
        return sound;
    }
}
