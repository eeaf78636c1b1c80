// Stand-in for AndEngine's org.andengine.opengl.shader.ShaderProgram (the engine is served by no
// registry): shaders are GL-only, so a program does nothing.
package org.andengine.opengl.shader;

import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {
    public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
    }

    /** The GL program id; there is none. */
    public int getId() {
        return 0;
    }

    protected void link(final GLState pGLState) {
    }

    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
    }

    public void unbind(final GLState pGLState) {
    }

    /** There are no uniforms: -1, as GL answers for an unknown name. */
    public int getUniformLocation(final String pUniformName) {
        return -1;
    }
}
