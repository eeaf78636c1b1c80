// Stand-in for AndEngine's org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributesBuilder
// (the engine is served by no registry): only the members the game calls.
package org.andengine.opengl.vbo.attribute;

import android.opengl.GLES20;

public class VertexBufferObjectAttributesBuilder {
    private int mStride;

    /**
     * pCount is ignored here; AndEngine sizes its attribute array by it.
     */
    public VertexBufferObjectAttributesBuilder(final int pCount) {
    }

    public VertexBufferObjectAttributesBuilder add(final int pLocation, final String pName, final int pSize, final int pType, final boolean pNormalized) {
        this.mStride += pSize * (pType == GLES20.GL_FLOAT ? 4 : 1);
        return this;
    }

    public VertexBufferObjectAttributes build() {
        return new VertexBufferObjectAttributes(this.mStride);
    }
}
