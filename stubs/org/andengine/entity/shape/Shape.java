// Stand-in for AndEngine's org.andengine.entity.shape.Shape (the engine is served by no registry):
// only the members the game calls. Shader, blending and buffers are held but never used by GL.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.IVertexBufferObject;

public abstract class Shape extends Entity implements IShape {
    protected ShaderProgram mShaderProgram;
    protected boolean mBlendingEnabled;

    public Shape(final float pX, final float pY, final ShaderProgram pShaderProgram) {
        super(pX, pY);
        mShaderProgram = pShaderProgram;
    }

    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public ShaderProgram getShaderProgram() {
        return mShaderProgram;
    }

    public void setShaderProgram(final ShaderProgram pShaderProgram) {
        mShaderProgram = pShaderProgram;
    }

    public boolean isBlendingEnabled() {
        return mBlendingEnabled;
    }

    public void setBlendingEnabled(final boolean pBlendingEnabled) {
        mBlendingEnabled = pBlendingEnabled;
    }

    protected void initBlendFunction(final ITextureRegion pTextureRegion) {
        initBlendFunction(pTextureRegion.getTexture());
    }

    /**
     * Empty here; AndEngine's version switches to GL_ONE, GL_ONE_MINUS_SRC_ALPHA when the
     * texture's options premultiply alpha.
     */
    protected void initBlendFunction(final ITexture pTexture) {
    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        // Null for shapes that keep no buffer; in AndEngine this method is abstract and each shape
        // returns its own.
        return null;
    }

    /**
     * Called when the size changes, for shapes that keep vertices.
     */
    protected void onUpdateVertices() {
    }

    @Override
    public void setWidth(final float pWidth) {
        super.setWidth(pWidth);
        onUpdateVertices();
    }

    @Override
    public void setHeight(final float pHeight) {
        super.setHeight(pHeight);
        onUpdateVertices();
    }

    @Override
    public void setSize(final float pWidth, final float pHeight) {
        super.setSize(pWidth, pHeight);
        onUpdateVertices();
    }
}
