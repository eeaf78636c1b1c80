// Stand-in for AndEngine's org.andengine.opengl.texture.region.ITiledTextureRegion (the engine is
// served by no registry): only the members the game calls, and those the entity stand-in uses.
package org.andengine.opengl.texture.region;

/**
 * A region made of tiles; the ITextureRegion members answer for the current tile.
 */
public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();

    int getCurrentTileIndex();

    void setCurrentTileIndex(int pCurrentTileIndex);

    ITextureRegion getTextureRegion(int pTileIndex);

    @Override
    ITiledTextureRegion deepCopy();
}
