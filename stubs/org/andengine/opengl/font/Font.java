// Stand-in for AndEngine's org.andengine.opengl.font.Font (the engine is served by no registry):
// only the members the game calls. No glyph is rendered: text is measured with the font file's own
// metrics through the JVM's font engine (java.awt.Font), as Android's Paint measures nothing under
// Robolectric's legacy graphics (no ascent, one pixel a letter).
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
    private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

    private final ITexture mTexture;
    private final java.awt.Font mFont;
    private final float mLineHeight;

    /** pFont is the font file's face at the font's size. */
    Font(final ITexture pTexture, final java.awt.Font pFont) {
        this.mTexture = pTexture;
        this.mFont = pFont;
        final LineMetrics lineMetrics = pFont.getLineMetrics("", RENDER_CONTEXT);
        this.mLineHeight = lineMetrics.getAscent() + lineMetrics.getDescent();
    }

    @Override
    public ITexture getTexture() {
        return this.mTexture;
    }

    @Override
    public float getLineHeight() {
        return this.mLineHeight;
    }

    @Override
    public synchronized float measureText(final CharSequence pText) {
        return (float) this.mFont.getStringBounds(pText.toString(), RENDER_CONTEXT).getWidth();
    }

    @Override
    public void load() {
        this.mTexture.load();
    }

    @Override
    public void unload() {
        this.mTexture.unload();
    }
}
