// Stand-in for AndEngine's org.andengine.opengl.texture.region.TiledTextureRegion (the engine is
// served by no registry): only the members the game calls, and those the entity stand-in uses.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Tiles of a texture; the ITextureRegion members answer for the current tile.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
    protected final ITexture mTexture;
    protected final ITextureRegion[] mTextureRegions;
    protected int mCurrentTileIndex;

    /**
     * The regions are stored without checking that each one lies on pTexture, unlike AndEngine,
     * which throws an IllegalArgumentException when a region is on another texture.
     */
    public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
        this.mTexture = pTexture;
        this.mTextureRegions = pTextureRegions;
    }

    /**
     * Splits the rectangle evenly into pTileColumns by pTileRows tiles, numbered row by row from
     * the top left.
     */
    public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
        final ITextureRegion[] textureRegions = new ITextureRegion[pTileColumns * pTileRows];
        final float tileWidth = (float) pTextureWidth / pTileColumns;
        final float tileHeight = (float) pTextureHeight / pTileRows;
        for (int row = 0; row < pTileRows; row++) {
            for (int column = 0; column < pTileColumns; column++) {
                textureRegions[row * pTileColumns + column] = new TextureRegion(pTexture, pTextureX + column * tileWidth, pTextureY + row * tileHeight, tileWidth, tileHeight);
            }
        }
        return new TiledTextureRegion(pTexture, textureRegions);
    }

    @Override
    public int getTileCount() {
        return this.mTextureRegions.length;
    }

    @Override
    public int getCurrentTileIndex() {
        return this.mCurrentTileIndex;
    }

    @Override
    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        this.mCurrentTileIndex = pCurrentTileIndex;
    }

    @Override
    public ITextureRegion getTextureRegion(final int pTileIndex) {
        return this.mTextureRegions[pTileIndex];
    }

    private ITextureRegion current() {
        return this.mTextureRegions[this.mCurrentTileIndex];
    }

    @Override
    public float getTextureX() {
        return this.current().getTextureX();
    }

    @Override
    public float getTextureY() {
        return this.current().getTextureY();
    }

    @Override
    public float getWidth() {
        return this.current().getWidth();
    }

    @Override
    public float getHeight() {
        return this.current().getHeight();
    }

    @Override
    public float getU() {
        return this.current().getU();
    }

    @Override
    public float getU2() {
        return this.current().getU2();
    }

    @Override
    public float getV() {
        return this.current().getV();
    }

    @Override
    public float getV2() {
        return this.current().getV2();
    }

    @Override
    public boolean isRotated() {
        return this.current().isRotated();
    }

    @Override
    public ITexture getTexture() {
        return this.mTexture;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        final ITextureRegion[] textureRegions = new ITextureRegion[this.mTextureRegions.length];
        for (int i = 0; i < textureRegions.length; i++) {
            textureRegions[i] = this.mTextureRegions[i].deepCopy();
        }
        final TiledTextureRegion copy = new TiledTextureRegion(this.mTexture, textureRegions);
        copy.setCurrentTileIndex(this.mCurrentTileIndex);
        return copy;
    }
}
