// Stand-in for AndEngine's org.andengine.opengl.vbo.IVertexBufferObject (the engine is served by no
// registry): only the members the game calls, and those the entity stand-in uses.
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;

public interface IVertexBufferObject {
    VertexBufferObjectManager getVertexBufferObjectManager();

    int getCapacity();

    void setDirtyOnHardware();

    void bind(GLState pGLState, ShaderProgram pShaderProgram);

    void unbind(GLState pGLState, ShaderProgram pShaderProgram);

    void draw(int pPrimitiveType, int pCount);

    boolean isDisposed();

    void dispose();
}
