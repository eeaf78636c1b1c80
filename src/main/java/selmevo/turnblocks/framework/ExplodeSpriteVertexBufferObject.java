/*
 * Fills a vertex buffer for one polygonal piece of an exploding sprite, with one vertex per
 * boundary point laid out as x, y, color, u, v. Each update method rewrites only its own slots for
 * the first Points.size() vertices, then flags the buffer for upload. Color, position and texture
 * coordinates can therefore change independently.
 */
package selmevo.turnblocks.framework;

import com.badlogic.gdx.math.Vector2;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ExplodeSpriteVertexBufferObject extends HighPerformanceVertexBufferObject {
    public ExplodeSpriteVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        super(pVertexBufferObjectManager, pCapacity, pDrawType, pAutoDispose, pVertexBufferObjectAttributes);
    }

    public void onUpdateColor(final ExplodingSpritePart pSprite) {
        final float[] bufferData = this.mBufferData;

        final float packedColor = pSprite.getColor().getABGRPackedFloat();
        Polygon partBoundary = pSprite.getPartBoundary();

        // Only as many vertices as the boundary has are written, so the capacity given at
        // construction must hold five floats per point.
        int numVertices = partBoundary.Points.size();

        // 5 floats per vertex: x, y, color, u, v
        for (int i = 0; i < numVertices; ++i) {
            final int bufferDataVertexOffset = i * 5;
            // Every vertex gets the same packed color, so the whole piece is tinted evenly.
            bufferData[bufferDataVertexOffset + 2] = packedColor;
        }

        // Marks the data stale so the buffer is sent again before it is next drawn.
        this.setDirtyOnHardware();
    }

    public void onUpdateVertices(final ExplodingSpritePart pSprite) {
        final float[] bufferData = this.mBufferData;

        final float scaleX = pSprite.getWidth();
        final float scaleY = pSprite.getHeight();

        Polygon partBoundary = pSprite.getPartBoundary();

        int numVertices = partBoundary.Points.size();

        // Boundary points are relative to the sprite size
        for (int i = 0; i < numVertices; ++i) {
            Vector2 pt = partBoundary.Points.get(i);
            final int bufferDataVertexOffset = i * 5;
            // Boundary points are fractions of the sprite size, so a point (0.5, 1) on a 40 by 20
            // sprite lands at (20, 20).
            bufferData[bufferDataVertexOffset + 0] = pt.x * scaleX;
            bufferData[bufferDataVertexOffset + 1] = pt.y * scaleY;
        }

        this.setDirtyOnHardware();
    }

    public void onUpdateTextureCoordinates(final ExplodingSpritePart pSprite) {
        final float[] bufferData = this.mBufferData;

        final ITextureRegion textureRegion = pSprite.getTextureRegion();

        final float u = textureRegion.getU();
        final float u2 = textureRegion.getU2();
        final float v = textureRegion.getV();
        final float v2 = textureRegion.getV2();

        Polygon partBoundary = pSprite.getPartBoundary();

        int numVertices = partBoundary.Points.size();

        for (int i = 0; i < numVertices; ++i) {
            Vector2 pt = partBoundary.Points.get(i);
            final int bufferDataVertexOffset = i * 5;
            // u runs linearly from the region's U at x 0 to U2 at x 1.
            bufferData[bufferDataVertexOffset + 3] = u + (u2 - u)*pt.x;
            // v runs from V2 at y 0 to V at y 1, which flips the vertical axis; y 0.25 gives V2
            // plus a quarter of (V - V2).
            bufferData[bufferDataVertexOffset + 4] = v2 + (v - v2)*pt.y;
        }

        this.setDirtyOnHardware();
    }
}
