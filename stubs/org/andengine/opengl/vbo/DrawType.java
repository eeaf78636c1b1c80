// Stand-in for AndEngine's org.andengine.opengl.vbo.DrawType (the engine is served by no registry):
// the usage hint of a vertex buffer; nothing reaches GL.
package org.andengine.opengl.vbo;

public enum DrawType {
    STATIC,
    DYNAMIC,
    STREAM
}
