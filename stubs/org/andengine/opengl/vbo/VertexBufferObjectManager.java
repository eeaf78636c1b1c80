// Stand-in for AndEngine's org.andengine.opengl.vbo.VertexBufferObjectManager (the engine is served
// by no registry): the engine's holder that vertex buffers are made with; nothing reaches GL.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
