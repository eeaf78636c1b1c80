// Stand-in for AndEngine's org.andengine.opengl.view.IRendererListener (the engine is served by no
// registry): what RenderSurfaceView tells the game activity.
package org.andengine.opengl.view;

import org.andengine.opengl.util.GLState;

public interface IRendererListener {
    void onSurfaceCreated(GLState pGLState);

    void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight);
}
