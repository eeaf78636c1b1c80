// Stand-in for AndEngine's org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram
// (the engine is served by no registry): only the members the game calls; inert.
package org.andengine.opengl.shader;

public class PositionColorTextureCoordinatesShaderProgram extends ShaderProgram {
    private static PositionColorTextureCoordinatesShaderProgram sInstance;

    private PositionColorTextureCoordinatesShaderProgram() {
        super("", "");
    }

    public static synchronized PositionColorTextureCoordinatesShaderProgram getInstance() {
        if (sInstance == null) {
            sInstance = new PositionColorTextureCoordinatesShaderProgram();
        }
        return sInstance;
    }
}
