/*
 * The constructor builds and attaches one sprite per texture region, then sums region sizes into a
 * natural stitched width and height. Every size change runs the layout in setSize, which scales
 * each tile and places the tiles from the top-left corner downward, row by row. Subclasses can
 * override CreateSprite to make their own sprites.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Resources.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * One picture made of tiles, regions[row][col] with row 0 on top. Its size is the stitched total;
 * setSize stretches every tile by the same factors so the tiles keep touching.
 */
public class StitchedEntity extends Entity {
    protected Sprite[][] sprites;
    ITextureRegion[][] textureRegions;
    /**
     * The natural size: stitchedWidth sums the first row's widths, and stitchedHeight sums each
     * row's first height.
     */
    float stitchedWidth;
    float stitchedHeight;

    public StitchedEntity(ITextureRegion[][] textureRegions) {
        this.textureRegions = textureRegions;
        sprites = new Sprite[textureRegions.length][];
        for (int row = 0; row < textureRegions.length; row++) {
            sprites[row] = new Sprite[textureRegions[row].length];
            for (int col = 0; col < textureRegions[row].length; col++) {
                sprites[row][col] = CreateSprite(textureRegions[row][col]);
                attachChild(sprites[row][col]);
            }
            // Only column 0 sets each row's height, which matches setSize, where that tile's
            // height sizes the whole row.
            stitchedHeight += textureRegions[row][0].getHeight();
        }
        for (ITextureRegion textureRegion : textureRegions[0]) {
            stitchedWidth += textureRegion.getWidth();
        }
        // Runs through the overriding setSize, so the tiles are laid out at scale 1. It must come
        // after the sums, because setSize divides by them.
        setSize(stitchedWidth, stitchedHeight);
    }

    protected Sprite CreateSprite(ITextureRegion textureRegion) {
        return new Sprite(0, 0, textureRegion, ResourceManager.Get().Vbo);
    }

    public void SetShaderProgram(ShaderProgram shaderProgram) {
        for (Sprite[] row : sprites) {
            for (Sprite sprite : row) {
                sprite.setShaderProgram(shaderProgram);
            }
        }
    }

    @Override
    public void setSize(float pWidth, float pHeight) {
        super.setSize(pWidth, pHeight);
        // For example, tiles 64 and 32 wide give a stitched width of 96. Calling setSize(192, h)
        // makes factorX 2, so the tiles become 128 and 64 wide.
        float factorX = pWidth / stitchedWidth;
        float factorY = pHeight / stitchedHeight;
        // Y grows upward, so the first row goes at the top edge and each following row below it.
        float top = pHeight;
        for (int row = 0; row < sprites.length; row++) {
            float left = 0;
            float rowHeight = textureRegions[row][0].getHeight() * factorY;
            for (int col = 0; col < sprites[row].length; col++) {
                float width = textureRegions[row][col].getWidth() * factorX;
                sprites[row][col].setSize(width, rowHeight);
                // Positions are sprite centres, hence the half-width and half-height offsets.
                sprites[row][col].setPosition(left + width / 2, top - rowHeight / 2);
                left += width;
            }
            top -= rowHeight;
        }
    }
}
