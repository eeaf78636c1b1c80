// Stand-in for AndEngine's org.andengine.opengl.texture.TextureOptions (the engine is served by no
// registry): only the members the game names. Filtering is GL-only, so only premultiplied alpha,
// which chooses a blend function, is kept.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions(false);

    public final boolean mPreMultiplyAlpha;

    public TextureOptions(final boolean pPreMultiplyAlpha) {
        this.mPreMultiplyAlpha = pPreMultiplyAlpha;
    }
}
