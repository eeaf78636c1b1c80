// Stand-in for AndEngine's org.andengine.opengl.vbo.VertexBufferObject (the engine is served by no
// registry): only the members the game calls. Nothing is uploaded or drawn.
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public abstract class VertexBufferObject implements IVertexBufferObject {
    protected final VertexBufferObjectManager mVertexBufferObjectManager;
    protected final int mCapacity;
    protected final DrawType mDrawType;
    protected final boolean mAutoDispose;
    protected final VertexBufferObjectAttributes mVertexBufferObjectAttributes;
    protected boolean mDirtyOnHardware = true;
    protected boolean mDisposed;

    public VertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        this.mVertexBufferObjectManager = pVertexBufferObjectManager;
        this.mCapacity = pCapacity;
        this.mDrawType = pDrawType;
        this.mAutoDispose = pAutoDispose;
        this.mVertexBufferObjectAttributes = pVertexBufferObjectAttributes;
    }

    @Override
    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mVertexBufferObjectManager;
    }

    @Override
    public int getCapacity() {
        return this.mCapacity;
    }

    @Override
    public void setDirtyOnHardware() {
        this.mDirtyOnHardware = true;
    }

    @Override
    public void bind(final GLState pGLState, final ShaderProgram pShaderProgram) {
        // This only clears the dirty flag. AndEngine also binds the GL buffer here and, while it
        // is dirty, uploads the data.
        this.mDirtyOnHardware = false;
    }

    @Override
    public void unbind(final GLState pGLState, final ShaderProgram pShaderProgram) {
    }

    @Override
    public void draw(final int pPrimitiveType, final int pCount) {
    }

    @Override
    public boolean isDisposed() {
        return this.mDisposed;
    }

    @Override
    public void dispose() {
        // This only sets the flag. AndEngine also frees the buffer on the hardware through its
        // manager.
        this.mDisposed = true;
    }
}
