// Stand-in for AndEngine's org.andengine.opengl.texture.atlas.source.ITextureAtlasSource (the
// engine is served by no registry): only the members the game calls.
package org.andengine.opengl.texture.atlas.source;

public interface ITextureAtlasSource {
    int getTextureX();

    int getTextureY();

    void setTextureX(int pTextureX);

    void setTextureY(int pTextureY);

    int getTextureWidth();

    int getTextureHeight();
}
