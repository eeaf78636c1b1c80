// Stand-in for AndEngine's org.andengine.opengl.font.IFont (the engine is served by no registry):
// the members the text stand-in uses.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public interface IFont {
    ITexture getTexture();

    float getLineHeight();

    /** The width of pText as one line. */
    float measureText(CharSequence pText);

    void load();

    void unload();
}
