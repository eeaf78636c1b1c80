/*
 * Builds one shared GL program for tinted sprites. The vertex stage passes colour and texture
 * coordinates through and transforms position by the MVP matrix, and the fragment stage multiplies
 * vertex colour, texel and colour factors. getInstance creates it lazily. link fixes attribute
 * slots and looks up uniforms, bind uploads the matrix and sampler on each use, and
 * BindColorVaryFactors sets the tint last.
 */
package selmevo.turnblocks.Effects;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * A sprite shader that multiplies the texture and vertex colour by a colour factor, set per draw
 * with BindColorVaryFactors once the program is bound.
 */
public class ColorVaryShader extends ShaderProgram {
	/**
	 * Lazily created by getInstance and reused for every later call.
	 */
	static ColorVaryShader instance;

	static final String VertexShader =
			"uniform mat4 u_modelViewProjectionMatrix;\n" +
			"attribute vec4 " + ShaderProgramConstants.ATTRIBUTE_POSITION + ";\n" +
			"attribute vec4 " + ShaderProgramConstants.ATTRIBUTE_COLOR + ";\n" +
			"attribute vec2 " + ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES + ";\n" +
			"varying vec4 v_color;\n" +
			"varying vec2 v_textureCoordinates;\n" +
			"void main() {\n" +
			"	v_color = " + ShaderProgramConstants.ATTRIBUTE_COLOR + ";\n" +
			"	v_textureCoordinates = " + ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES + ";\n" +
			"	gl_Position = u_modelViewProjectionMatrix * " + ShaderProgramConstants.ATTRIBUTE_POSITION + ";\n" +
			"}";

	/**
	 * Example: factors (1, 0.5, 0.5) on a white texel with white vertex colour give (1, 0.5, 0.5)
	 * with the vertex alpha, since the factor's alpha is fixed at 1.
	 */
	static final String FragmentShader =
			"precision lowp float;\n" +
			"uniform sampler2D u_texture_0;\n" +
			"uniform vec3 u_colorVaryFactors;\n" +
			"varying vec4 v_color;\n" +
			"varying vec2 v_textureCoordinates;\n" +
			"void main() {\n" +
			"	gl_FragColor = v_color * texture2D(u_texture_0, v_textureCoordinates) * vec4(u_colorVaryFactors, 1.0);\n" +
			"}";

	/**
	 * Each stays -1 until link runs; GL ignores uniform calls made with location -1.
	 */
	int modelViewProjectionMatrixLocation = -1;
	int textureLocation = -1;
	int colorVaryFactorsLocation = -1;

	ColorVaryShader() {
		super(VertexShader, FragmentShader);
	}

	public static ColorVaryShader getInstance() {
		if (instance == null) {
			instance = new ColorVaryShader();
		}
		return instance;
	}

	@Override
	protected void link(GLState pGLState) {
		// Attribute locations only take effect if bound before the program links, so these come
		// ahead of super.link.
		GLES20.glBindAttribLocation(getId(), ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
		GLES20.glBindAttribLocation(getId(), ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION, ShaderProgramConstants.ATTRIBUTE_COLOR);
		GLES20.glBindAttribLocation(getId(), ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);
		super.link(pGLState);
		// Uniform locations exist only after linking, hence the lookup after super.link.
		modelViewProjectionMatrixLocation = getUniformLocation("u_modelViewProjectionMatrix");
		textureLocation = getUniformLocation("u_texture_0");
		colorVaryFactorsLocation = getUniformLocation("u_colorVaryFactors");
	}

	@Override
	public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		super.bind(pGLState, pVertexBufferObjectAttributes);
		GLES20.glUniformMatrix4fv(modelViewProjectionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		// The sampler reads texture unit 0, where the sprite's texture is expected to be bound.
		GLES20.glUniform1i(textureLocation, 0);
	}

	/**
	 * Call after the program is bound, before the draw.
	 */
	public void BindColorVaryFactors(float red, float green, float blue) {
		// A uniform keeps its value in the program between draws, so a draw that skips this call
		// uses the factors set last.
		GLES20.glUniform3f(colorVaryFactorsLocation, red, green, blue);
	}
}
