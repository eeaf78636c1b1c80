// Stand-in for AndEngine's org.andengine.entity.shape.IShape (the engine is served by no
// registry): only the members the game calls.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.IVertexBufferObject;

public interface IShape extends IEntity {
    IVertexBufferObject getVertexBufferObject();
}
