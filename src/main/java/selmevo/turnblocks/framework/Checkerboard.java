package selmevo.turnblocks.framework;

import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A mesh of filled squares only on cells where exactly one of row and col is odd.
 */
public class Checkerboard extends Mesh {
    public Checkerboard(float x1, float y1, float width, float height, int rowCount, int colCount, VertexBufferObjectManager pVertexBufferObjectManager) {
        // Width and height specify the total width and height of the board
        // x1 and y1 specify the center of the board.
        super(0,0, CreateVertBuffer(x1, y1, width, height, rowCount, colCount),  rowCount*colCount*9/3, DrawMode.TRIANGLES, pVertexBufferObjectManager, DrawType.STATIC);
    }

    static float[] CreateVertBuffer(float x1, float y1, float width, float height, int rowCount, int colCount) {
        // 3 floats per vertex (x, y, color); every other square is filled with two triangles
        float[] bufferData = new float[rowCount*colCount*9];
        float rowHeight = (height/rowCount);
        float colWidth = (width/colCount);
        int vertIndex = 0;

        for(int row = 0; row < rowCount; row++) {
            // Bottom edge of the row; subtracting half the size centers the board on x1, y1.
            float y = (row * rowHeight) + y1 - (height/2);
            for(int col = 0; col < colCount; col++) {
                // Skips cells where row and col are both even or both odd.
                if ((row%2 + col%2) != 1) {
                    continue;
                }
                float x = (col * colWidth) + x1 - (width/2);
                //First Trangle
                bufferData[vertIndex] = x;
                bufferData[vertIndex + 1] = y;
                // 2 is color, but that's undefined so skipping it!
                bufferData[vertIndex + 3] = x + colWidth;
                bufferData[vertIndex + 4] = y;
                // 5 is color
                bufferData[vertIndex + 6] = x;
                bufferData[vertIndex + 7] = y + rowHeight;

                // One triangle is 3 vertices of 3 floats.
                vertIndex += 9;

                //2nd Triangle
                bufferData[vertIndex] = x + colWidth;
                bufferData[vertIndex + 1] = y + rowHeight;
                // 2 is color, but that's undefined so skipping it!
                bufferData[vertIndex + 3] = x + colWidth;
                bufferData[vertIndex + 4] = y;
                // 5 is color
                bufferData[vertIndex + 6] = x;
                bufferData[vertIndex + 7] = y + rowHeight;

                vertIndex += 9;
            }
        }
        return bufferData;
    }
}
