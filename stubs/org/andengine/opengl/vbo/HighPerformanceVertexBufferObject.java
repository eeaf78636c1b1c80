// Stand-in for AndEngine's org.andengine.opengl.vbo.HighPerformanceVertexBufferObject (the engine
// is served by no registry): only the members the game calls. The data stays in mBufferData.
package org.andengine.opengl.vbo;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class HighPerformanceVertexBufferObject extends VertexBufferObject {
    protected final float[] mBufferData;

    public HighPerformanceVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        super(pVertexBufferObjectManager, pCapacity, pDrawType, pAutoDispose, pVertexBufferObjectAttributes);
        this.mBufferData = new float[pCapacity];
    }

    public float[] getBufferData() {
        return this.mBufferData;
    }
}
