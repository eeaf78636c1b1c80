// Stand-in for AndEngine's org.andengine.opengl.font.FontFactory (the engine is served by no
// registry): only the members the game calls.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

/**
 * Makes fonts from a TrueType asset found under the asset base path (a missing or unreadable
 * asset throws RuntimeException, as Typeface.createFromAsset does).
 */
public final class FontFactory {
    private static String sAssetBasePath = "";

    private FontFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
        try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
            // The manager, anti-alias flag and colour go unused here, whereas AndEngine draws
            // glyphs with that smoothing and colour.
            return new Font(pTexture, java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize));
        } catch (final Exception e) {
            throw new RuntimeException("Font asset not found or unreadable: " + sAssetBasePath + pAssetPath, e);
        }
    }
}
