// Stand-in for AndEngine's org.andengine.entity.sprite.batch.SpriteBatch (the engine is served by
// no registry): only the members the game calls. Draw calls are counted, not drawn.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteBatch extends Shape {
    protected int mIndex;

    public SpriteBatch(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(0, 0, pTexture, pCapacity, pVertexBufferObjectManager);
    }

    public SpriteBatch(final float pX, final float pY, final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
        // pTexture and pCapacity are ignored; AndEngine throws when a checked draw goes past
        // capacity.
        super(pX, pY, 0, 0);
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(final int pIndex) {
        mIndex = pIndex;
    }

    /**
     * Empty here, so mIndex never resets; AndEngine's submit uploads the batch and sets the index
     * back to 0.
     */
    public void submit() {
    }

    public void draw(final ITextureRegion pTextureRegion, final float pX, final float pY, final float pWidth, final float pHeight, final float pRotation, final float pScaleX, final float pScaleY, final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        mIndex++;
    }

    public void drawWithoutChecks(final ITextureRegion pTextureRegion, final IEntity pEntity) {
        mIndex++;
    }

    public void drawWithoutChecks(final ITextureRegion pTextureRegion, final IEntity pEntity, final float pColorABGRPackedInt) {
        mIndex++;
    }
}
