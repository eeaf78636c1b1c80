// Stand-in for AndEngine's org.andengine.opengl.texture.region.ITextureRegion (the engine is served
// by no registry): only the members the game calls, and those the entity stand-in uses.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
    float getTextureX();

    float getTextureY();

    float getWidth();

    float getHeight();

    float getU();

    float getU2();

    float getV();

    float getV2();

    boolean isRotated();

    ITexture getTexture();

    ITextureRegion deepCopy();
}
