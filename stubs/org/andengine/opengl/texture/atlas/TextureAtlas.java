// Stand-in for AndEngine's org.andengine.opengl.texture.atlas.TextureAtlas (the engine is served by
// no registry): only the members the game calls.
package org.andengine.opengl.texture.atlas;

import java.util.ArrayList;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/**
 * A texture of a fixed size holding sources at given positions.
 */
public abstract class TextureAtlas<T extends ITextureAtlasSource> extends Texture {
    protected final int mWidth;
    protected final int mHeight;
    protected final ArrayList<T> mTextureAtlasSources = new ArrayList<T>();

    public TextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        super(pTextureManager, pTextureOptions);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public int getWidth() {
        return this.mWidth;
    }

    @Override
    public int getHeight() {
        return this.mHeight;
    }

    /** A source that does not fit inside the atlas at that position throws IllegalArgumentException. */
    public void addTextureAtlasSource(final T pTextureAtlasSource, final int pTextureX, final int pTextureY) {
        if (pTextureX < 0 || pTextureY < 0 || pTextureX + pTextureAtlasSource.getTextureWidth() > this.mWidth || pTextureY + pTextureAtlasSource.getTextureHeight() > this.mHeight) {
            throw new IllegalArgumentException("Supplied texture atlas source does not fit into the atlas at (" + pTextureX + ", " + pTextureY + ").");
        }
        pTextureAtlasSource.setTextureX(pTextureX);
        pTextureAtlasSource.setTextureY(pTextureY);
        this.mTextureAtlasSources.add(pTextureAtlasSource);
    }
}
