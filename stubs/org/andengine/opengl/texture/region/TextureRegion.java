// Stand-in for AndEngine's org.andengine.opengl.texture.region.TextureRegion (the engine is served
// by no registry): only the members the game calls.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A rectangle of a texture, in texture pixels. Its size is its pixel size; its UVs are the
 * rectangle as fractions of the texture.
 */
public class TextureRegion implements ITextureRegion {
    protected final ITexture mTexture;
    protected final boolean mRotated;
    protected float mTextureX;
    protected float mTextureY;
    protected float mTextureWidth;
    protected float mTextureHeight;
    protected float mU;
    protected float mU2;
    protected float mV;
    protected float mV2;

    public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
        this(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, false);
    }

    /** A rotated region lies in the texture turned by 90 degrees, so its width runs along the texture's y. */
    public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final boolean pRotated) {
        this.mTexture = pTexture;
        this.mTextureX = pTextureX;
        this.mTextureY = pTextureY;
        this.mTextureWidth = pTextureWidth;
        this.mTextureHeight = pTextureHeight;
        this.mRotated = pRotated;
        this.updateUV();
    }

    public void setTextureSize(final float pTextureWidth, final float pTextureHeight) {
        this.mTextureWidth = pTextureWidth;
        this.mTextureHeight = pTextureHeight;
        this.updateUV();
    }

    public void updateUV() {
        final float textureWidth = this.mTexture.getWidth();
        final float textureHeight = this.mTexture.getHeight();
        this.mU = this.mTextureX / textureWidth;
        this.mV = this.mTextureY / textureHeight;
        if (this.mRotated) {
            this.mU2 = (this.mTextureX + this.mTextureHeight) / textureWidth;
            this.mV2 = (this.mTextureY + this.mTextureWidth) / textureHeight;
        } else {
            this.mU2 = (this.mTextureX + this.mTextureWidth) / textureWidth;
            this.mV2 = (this.mTextureY + this.mTextureHeight) / textureHeight;
        }
    }

    @Override
    public float getTextureX() {
        return this.mTextureX;
    }

    @Override
    public float getTextureY() {
        return this.mTextureY;
    }

    @Override
    public float getWidth() {
        return this.mTextureWidth;
    }

    @Override
    public float getHeight() {
        return this.mTextureHeight;
    }

    @Override
    public float getU() {
        return this.mU;
    }

    @Override
    public float getU2() {
        return this.mU2;
    }

    @Override
    public float getV() {
        return this.mV;
    }

    @Override
    public float getV2() {
        return this.mV2;
    }

    @Override
    public boolean isRotated() {
        return this.mRotated;
    }

    @Override
    public ITexture getTexture() {
        return this.mTexture;
    }

    @Override
    public TextureRegion deepCopy() {
        return new TextureRegion(this.mTexture, this.mTextureX, this.mTextureY, this.mTextureWidth, this.mTextureHeight, this.mRotated);
    }
}
