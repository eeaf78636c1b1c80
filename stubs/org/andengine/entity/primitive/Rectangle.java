// Stand-in for AndEngine's org.andengine.entity.primitive.Rectangle (the engine is served by no
// registry): only the members the game calls.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Shape {
    public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
        // Draws nothing, unlike AndEngine's filled quad; the manager is ignored.
        super(pX, pY, pWidth, pHeight);
    }
}
