// Stand-in for AndEngine's org.andengine.opengl.texture.Texture (the engine is served by no
// registry): only the members the game calls. Loading only marks the texture loaded in its
// manager; nothing reaches GL.
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

public abstract class Texture implements ITexture {
    protected final TextureManager mTextureManager;
    protected final TextureOptions mTextureOptions;

    public Texture(final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
        this.mTextureManager = pTextureManager;
        this.mTextureOptions = pTextureOptions;
    }

    @Override
    public TextureOptions getTextureOptions() {
        return this.mTextureOptions;
    }

    @Override
    public boolean isLoadedToHardware() {
        return this.mTextureManager.isTextureLoaded(this);
    }

    @Override
    public void load() {
        this.mTextureManager.loadTexture(this);
    }

    @Override
    public void unload() {
        this.mTextureManager.unloadTexture(this);
    }

    /**
     * Does nothing here, whereas AndEngine binds the texture's GL name.
     */
    @Override
    public void bind(final GLState pGLState) {
    }
}
