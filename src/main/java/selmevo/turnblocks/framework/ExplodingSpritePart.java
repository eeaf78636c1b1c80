/*
 * Draws one polygonal piece of a texture region as a textured triangle fan. The constructor caches
 * the polygon's centroid, allocates a static vertex buffer, and fills color and texture
 * coordinates through it. Every update hook forwards to that buffer object. The draw cycle binds
 * the texture and buffer in preDraw, issues the fan in draw and unbinds in postDraw.
 */
package selmevo.turnblocks.framework;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributesBuilder;

public class ExplodingSpritePart extends Shape {

    /**
     * Per-vertex layout is 2 position floats, 4 normalized color bytes and 2 texture floats, which
     * makes five 4-byte slots per vertex.
     */
    public static final VertexBufferObjectAttributes VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT = new VertexBufferObjectAttributesBuilder(3)
            .add(ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION,
                    2, GLES20.GL_FLOAT, false)
            .add(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION, ShaderProgramConstants.ATTRIBUTE_COLOR,
                    4, GLES20.GL_UNSIGNED_BYTE, true)
            .add(ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES,
                    2, GLES20.GL_FLOAT, false)
            .build();

    // ===========================================================
    // Fields
    // ===========================================================

    ExplodeSpriteVertexBufferObject mSpriteVertexBufferObject;

    ITextureRegion mTextureRegion;
    Polygon partBoundary;
    /**
     * Computed once in the constructor, so later edits to the polygon's points do not move it.
     */
    Vector2 centroid;

    // ===========================================================
    // Constructors
    // ===========================================================

    public ExplodingSpritePart(final float pX, final float pY, final float pWidth, final float pHeight, final Polygon pPartBoundary, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, PositionColorTextureCoordinatesShaderProgram.getInstance());
        centroid = pPartBoundary.GetCentroid();
        // The point count times five, the number of 4-byte slots per vertex in the layout above.
        int vertexCount = pPartBoundary.Points.size() * 5;
        // Must exist before the size and update calls below, because each of those hooks writes
        // into this buffer.
        this.mSpriteVertexBufferObject = new ExplodeSpriteVertexBufferObject(pVertexBufferObjectManager, vertexCount, DrawType.STATIC, true, VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
        this.mTextureRegion = pTextureRegion;
        partBoundary = pPartBoundary;

        this.setBlendingEnabled(true);

        this.initBlendFunction(pTextureRegion);

        // ExplodingSprite passes every part the whole sprite's width and height.
        this.setSize(pWidth, pHeight);
        this.onUpdateColor();
        this.onUpdateTextureCoordinates();
    }

    @Override
    protected void onUpdateVertices() {
        this.mSpriteVertexBufferObject.onUpdateVertices(this);
    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return this.mSpriteVertexBufferObject;
    }

    protected void onUpdateTextureCoordinates() {
        this.mSpriteVertexBufferObject.onUpdateTextureCoordinates(this);
    }

    @Override
    protected void onUpdateColor() {
        this.mSpriteVertexBufferObject.onUpdateColor(this);
    }

    @Override
    public void reset() {
        super.reset();

        this.initBlendFunction(this.getTextureRegion().getTexture());
    }

    public ITextureRegion getTextureRegion() {
        return this.mTextureRegion;
    }

    @Override
    protected void preDraw(final GLState pGLState, final Camera pCamera) {
        // Base setup runs first, then the texture and buffer are bound for draw. postDraw undoes
        // these steps in reverse order.
        super.preDraw(pGLState, pCamera);

        this.getTextureRegion().getTexture().bind(pGLState);
        this.mSpriteVertexBufferObject.bind(pGLState, this.mShaderProgram);
    }

    @Override
    protected void draw(final GLState pGLState, final Camera pCamera) {
        // Fans out from the first point with one vertex per polygon point. This covers the polygon
        // correctly when every point is visible from the first, as in a convex shape.
        this.mSpriteVertexBufferObject.draw(GLES20.GL_TRIANGLE_FAN, partBoundary.Points.size());
    }

    @Override
    protected void postDraw(final GLState pGLState, final Camera pCamera) {
        this.mSpriteVertexBufferObject.unbind(pGLState, this.mShaderProgram);

        super.postDraw(pGLState, pCamera);
    }

    public Polygon getPartBoundary() {
        return partBoundary;
    }

    /**
     * ExplodingSprite reads this centroid to aim the piece's flight.
     */
    public Vector2 getCentroid() {
        return centroid;
    }

}
