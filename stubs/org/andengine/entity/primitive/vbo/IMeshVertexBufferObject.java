// Stand-in for AndEngine's org.andengine.entity.primitive.vbo.IMeshVertexBufferObject (the engine
// is served by no registry): only the members the game calls.
package org.andengine.entity.primitive.vbo;

import org.andengine.entity.primitive.Mesh;
import org.andengine.opengl.vbo.IVertexBufferObject;

public interface IMeshVertexBufferObject extends IVertexBufferObject {
    /**
     * AndEngine also declares onUpdateColor(Mesh) here.
     */
    void onUpdateVertices(Mesh pMesh);
}
