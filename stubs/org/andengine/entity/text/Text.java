// Stand-in for AndEngine's org.andengine.entity.text.Text (the engine is served by no registry):
// only the members the game calls. It keeps its string and measures it with its font.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Shape {
    protected final IFont mFont;
    protected CharSequence mText;
    protected HorizontalAlign mHorizontalAlign = HorizontalAlign.LEFT;

    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        updateText(pText);
    }

    public IFont getFont() {
        return mFont;
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * Any length is accepted here, unlike AndEngine, which throws OutOfCharactersException when
     * the text outruns the character count fixed at construction.
     */
    public void setText(final CharSequence pText) {
        updateText(pText);
    }

    /**
     * The width is the widest line's, the height one line height per line.
     */
    private void updateText(final CharSequence pText) {
        mText = pText;
        final String[] lines = pText.toString().split("\n", -1);
        float width = 0;
        for (final String line : lines) {
            width = Math.max(width, mFont.measureText(line));
        }
        mWidth = width;
        mHeight = lines.length * mFont.getLineHeight();
        onUpdateVertices();
    }

    public HorizontalAlign getHorizontalAlign() {
        return mHorizontalAlign;
    }

    public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
        mHorizontalAlign = pHorizontalAlign;
    }
}
