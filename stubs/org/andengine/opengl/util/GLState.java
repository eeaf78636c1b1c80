// Stand-in for AndEngine's org.andengine.opengl.util.GLState (the engine is served by no
// registry): only the members the game calls. Nothing is rendered, so every method is inert.
package org.andengine.opengl.util;

public class GLState {
    /** Always the identity. */
    private final float[] mModelViewProjectionGLMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public float[] getModelViewProjectionGLMatrix() {
        return this.mModelViewProjectionGLMatrix;
    }

    public void pushModelViewGLMatrix() {
    }

    public void popModelViewGLMatrix() {
    }

    public void pushProjectionGLMatrix() {
    }

    public void popProjectionGLMatrix() {
    }

    /** @return whether the test was enabled before; never, as nothing is rendered. */
    public boolean enableScissorTest() {
        return false;
    }

    public boolean disableScissorTest() {
        return false;
    }
}
