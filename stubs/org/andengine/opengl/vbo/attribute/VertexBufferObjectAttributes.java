// Stand-in for AndEngine's org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes (the
// engine is served by no registry): the vertex layout a buffer is made with; nothing reaches GL.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
    private final int mStride;

    public VertexBufferObjectAttributes(final int pStride) {
        this.mStride = pStride;
    }

    /** Bytes per vertex. */
    public int getStride() {
        return this.mStride;
    }
}
