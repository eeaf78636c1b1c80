// Stand-in for AndEngine's org.andengine.opengl.shader.constants.ShaderProgramConstants (the engine
// is served by no registry): only the constants the game names.
package org.andengine.opengl.shader.constants;

public final class ShaderProgramConstants {
    public static final String ATTRIBUTE_POSITION = "a_position";
    public static final int ATTRIBUTE_POSITION_LOCATION = 0;
    public static final String ATTRIBUTE_COLOR = "a_color";
    public static final int ATTRIBUTE_COLOR_LOCATION = 1;
    public static final String ATTRIBUTE_TEXTURECOORDINATES = "a_textureCoordinates";
    public static final int ATTRIBUTE_TEXTURECOORDINATES_LOCATION = 2;

    private ShaderProgramConstants() {
    }
}
