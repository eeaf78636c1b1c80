/*
 * Offers small 2D geometry helpers on libGDX Vector2 and raw floats: in-place rotation about a
 * centre, distance, and a flat vertex array for a spiky square. For that array, each triangle is
 * rotated into place and then written by PutTriangle.
 */
package selmevo.turnblocks.Util;

import com.badlogic.gdx.math.Vector2;

public class PointUtil {

    /**
     * Turns the point in place about (centerX, centerY), counter-clockwise for a positive angle.
     */
    public static void Rotate(Vector2 point, float angleRadians, float centerX, float centerY) {
        float cos = (float) Math.cos(angleRadians);
        float sin = (float) Math.sin(angleRadians);
        float dx = point.x - centerX;
        float dy = point.y - centerY;
        // Standard rotation matrix about the centre. Example: (1, 0) about the origin by π/2
        // becomes about (0, 1).
        point.x = centerX + dx * cos - dy * sin;
        point.y = centerY + dx * sin + dy * cos;
    }

    public static float dst(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float dst(Vector2 point, float x, float y) {
        return dst(point.x, point.y, x, y);
    }

    /**
     * Vertices of a spiky box about size across, centred on (x, y), for a TRIANGLES mesh with 3
     * floats per vertex (x, y, colour): a square core of two triangles, and three spikes on each
     * side reaching out to the box edge.
     */
    public static float[] GetPolylineVerticeBuffer(float x, float y, float size) {
        int spikesPerSide = 3;
        float core = size * 0.3f;
        float spikeBase = 2 * core / spikesPerSide;
        // Example: size 100 gives core 30, so a 60-wide square, spike bases of 20, and 14
        // triangles of 9 floats, 126 in all.
        float[] buffer = new float[(2 + 4 * spikesPerSide) * 9];
        Vector2[] triangle = { new Vector2(), new Vector2(), new Vector2() };

        triangle[0].set(x - core, y - core);
        triangle[1].set(x + core, y - core);
        triangle[2].set(x + core, y + core);
        int index = PutTriangle(buffer, 0, triangle);
        // Keeps the first and third corners, so the second triangle covers the square's other
        // half.
        triangle[1].set(x - core, y + core);
        index = PutTriangle(buffer, index, triangle);

        for (int side = 0; side < 4; side++) {
            for (int spike = 0; spike < spikesPerSide; spike++) {
                // Laid out along the bottom side, then turned a quarter per side.
                float left = x - core + spike * spikeBase;
                triangle[0].set(left, y - core);
                // The tip sits size/2 below the centre, on the box edge; the three bases together
                // span the core edge.
                triangle[1].set(left + spikeBase / 2, y - size / 2);
                triangle[2].set(left + spikeBase, y - core);
                for (Vector2 point : triangle) {
                    // Turns 0, 90, 180 and 270 degrees counter-clockwise, putting spikes on the
                    // bottom, right, top and left.
                    Rotate(point, side * (float) Math.PI / 2, x, y);
                }
                index = PutTriangle(buffer, index, triangle);
            }
        }
        return buffer;
    }

    static int PutTriangle(float[] buffer, int index, Vector2[] triangle) {
        for (Vector2 point : triangle) {
            buffer[index] = point.x;
            buffer[index + 1] = point.y;
            // Only x and y are written; stepping by 3 skips the colour slot, which keeps its
            // initial 0 unless set later.
            index += 3;
        }
        return index;
    }
}
