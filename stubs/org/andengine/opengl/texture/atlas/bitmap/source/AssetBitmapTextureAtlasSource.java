// Stand-in for AndEngine's org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource
// (the engine is served by no registry): only the members the game calls.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image asset, sized by its pixels (only the bounds are decoded). A missing or undecodable
 * asset throws IllegalArgumentException.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
    private final int mTextureWidth;
    private final int mTextureHeight;
    private int mTextureX;
    private int mTextureY;

    private AssetBitmapTextureAtlasSource(final int pTextureWidth, final int pTextureHeight) {
        this.mTextureWidth = pTextureWidth;
        this.mTextureHeight = pTextureHeight;
    }

    public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pAssetManager.open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (final IOException e) {
            // AndEngine logs a failed open and still returns a source with whatever size was
            // decoded; this stub throws instead, and the check below also throws when no size was
            // decoded.
            throw new IllegalArgumentException("Failed loading bitmap asset: " + pAssetPath, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Failed decoding bitmap asset: " + pAssetPath);
        }
        return new AssetBitmapTextureAtlasSource(options.outWidth, options.outHeight);
    }

    @Override
    public int getTextureX() {
        return this.mTextureX;
    }

    @Override
    public int getTextureY() {
        return this.mTextureY;
    }

    @Override
    public void setTextureX(final int pTextureX) {
        this.mTextureX = pTextureX;
    }

    @Override
    public void setTextureY(final int pTextureY) {
        this.mTextureY = pTextureY;
    }

    @Override
    public int getTextureWidth() {
        return this.mTextureWidth;
    }

    @Override
    public int getTextureHeight() {
        return this.mTextureHeight;
    }
}
