// Stand-in for AndEngine's org.andengine.entity.primitive.Mesh (the engine is served by no
// registry): only the members the game calls. Its vertices are kept, not drawn.
package org.andengine.entity.primitive;

import org.andengine.entity.primitive.vbo.IMeshVertexBufferObject;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Vertices are in local coordinates, so a mesh placed at (0, 0) draws them from its parent's
 * bottom-left corner; its own size is 0.
 */
public class Mesh extends Shape {
    protected final float[] mVertices;
    protected final int mVertexCount;
    protected final DrawMode mDrawMode;
    protected final IMeshVertexBufferObject mMeshVertexBufferObject;

    public Mesh(final float pX, final float pY, final float[] pBufferData, final int pVertexCount, final DrawMode pDrawMode, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pBufferData, pVertexCount, pDrawMode, pVertexBufferObjectManager, DrawType.STATIC);
    }

    public Mesh(final float pX, final float pY, final float[] pBufferData, final int pVertexCount, final DrawMode pDrawMode, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
        super(pX, pY, 0, 0);
        mVertices = pBufferData;
        mVertexCount = pVertexCount;
        mDrawMode = pDrawMode;
        mMeshVertexBufferObject = new MeshVertexBufferObject(pVertexBufferObjectManager, pBufferData.length, pDrawType);
        mMeshVertexBufferObject.onUpdateVertices(this);
    }

    public int getVertexCount() {
        return mVertexCount;
    }

    public DrawMode getDrawMode() {
        return mDrawMode;
    }

    @Override
    public IMeshVertexBufferObject getVertexBufferObject() {
        return mMeshVertexBufferObject;
    }

    @Override
    protected void onUpdateVertices() {
        mMeshVertexBufferObject.onUpdateVertices(this);
    }

    /**
     * Holds a copy of the mesh's vertex array, taken on each update.
     */
    private static class MeshVertexBufferObject extends HighPerformanceVertexBufferObject implements IMeshVertexBufferObject {
        MeshVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final DrawType pDrawType) {
            super(pVertexBufferObjectManager, pCapacity, pDrawType, true, null);
        }

        @Override
        public void onUpdateVertices(final Mesh pMesh) {
            // Copies positions only; AndEngine's mesh also writes the entity's packed color into
            // each vertex when the color changes, which never happens here.
            System.arraycopy(pMesh.mVertices, 0, mBufferData, 0, pMesh.mVertices.length);
            setDirtyOnHardware();
        }
    }
}
