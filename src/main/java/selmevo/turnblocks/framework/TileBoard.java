/*
 * Computes every tile's two triangles into one static vertex buffer at construction, so the whole
 * board draws as a single mesh that is never rebuilt. The mesh sits at (0, 0), and the vertex
 * coordinates carry the board's centre.
 */
package selmevo.turnblocks.framework;

import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One filled square per grid cell, laid out as EntityGridResolver lays out cells: each cell box is
 * width/cols by height/rows, and its tile is the box less a margin on each side.
 */
public class TileBoard extends Mesh {
    public TileBoard(float centerX, float centerY, float width, float height, float margin, int rowCount, int colCount, VertexBufferObjectManager pVertexBufferObjectManager) {
        // Six vertices per tile, so 3 rows by 4 columns gives 72 vertices.
        super(0, 0, CreateVertBuffer(centerX, centerY, width, height, margin, rowCount, colCount), rowCount * colCount * 6, DrawMode.TRIANGLES, pVertexBufferObjectManager, DrawType.STATIC);
    }

    static float[] CreateVertBuffer(float centerX, float centerY, float width, float height, float margin, int rowCount, int colCount) {
        // 3 floats per vertex (x, y, colour), two triangles per tile
        float[] bufferData = new float[rowCount * colCount * 18];
        float boxWidth = width / colCount;
        float boxHeight = height / rowCount;
        int vertIndex = 0;

        for (int row = 0; row < rowCount; row++) {
            // Row 0 has the lowest y. For example, height 400 over 4 rows centred at 300 gives row
            // 0 a box from 100 to 200 and a tile from 100 + margin to 200 - margin.
            float y1 = centerY - height / 2 + row * boxHeight + margin;
            float y2 = y1 + boxHeight - margin * 2;
            for (int col = 0; col < colCount; col++) {
                float x1 = centerX - width / 2 + col * boxWidth + margin;
                float x2 = x1 + boxWidth - margin * 2;
                // The two triangles share the diagonal from (x2, y1) to (x1, y2). The first is
                // bottom-left, bottom-right, top-left; the second is top-right, bottom-right,
                // top-left.
                float[] corners = { x1, y1, x2, y1, x1, y2, x2, y2, x2, y1, x1, y2 };
                for (int i = 0; i < corners.length; i += 2) {
                    bufferData[vertIndex] = corners[i];
                    bufferData[vertIndex + 1] = corners[i + 1];
                    // Stepping by 3 skips the colour slot, which stays 0 in the returned array.
                    vertIndex += 3;
                }
            }
        }
        return bufferData;
    }
}
