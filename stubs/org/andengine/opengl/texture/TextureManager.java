// Stand-in for AndEngine's org.andengine.opengl.texture.TextureManager (the engine is served by no
// registry): keeps the set of loaded textures.
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
    private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

    public synchronized boolean isTextureLoaded(final ITexture pTexture) {
        return this.mTexturesLoaded.contains(pTexture);
    }

    public synchronized void loadTexture(final ITexture pTexture) {
        // Marked loaded at once, whereas AndEngine queues it for the GL thread.
        this.mTexturesLoaded.add(pTexture);
    }

    public synchronized void unloadTexture(final ITexture pTexture) {
        this.mTexturesLoaded.remove(pTexture);
    }
}
