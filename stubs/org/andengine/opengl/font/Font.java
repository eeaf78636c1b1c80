// Stand-in for AndEngine's org.andengine.opengl.font.Font (the engine is served by no registry):
// only the members the game calls. No glyph is rendered: text is measured with an Android Paint of
// the font's typeface and size.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
    private final ITexture mTexture;
    private final Paint mPaint = new Paint();
    private final float mLineHeight;

    public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
        this.mTexture = pTexture;
        this.mPaint.setTypeface(pTypeface);
        this.mPaint.setTextSize(pSize);
        this.mPaint.setAntiAlias(pAntiAlias);
        this.mPaint.setColor(pColor);
        final Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
        this.mLineHeight = fontMetrics.descent - fontMetrics.ascent;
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
        return this.mPaint.measureText(pText, 0, pText.length());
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
