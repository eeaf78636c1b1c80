// Stand-in for AndEngine's org.andengine.opengl.texture.ITexture (the engine is served by no
// registry): only the members the game calls.
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

public interface ITexture {
    int getWidth();

    int getHeight();

    TextureOptions getTextureOptions();

    boolean isLoadedToHardware();

    void load();

    void unload();

    void bind(GLState pGLState);
}
