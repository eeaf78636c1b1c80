/*
 * An ordered list of 2D points describing a polygon, with a helper that computes its centroid.
 */
package selmevo.turnblocks.framework;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Polygon {

    public ArrayList<Vector2> Points;

    Vector2 GetCentroid() {
        // Area-weighted centroid, computed relative to the first point
        int ptCount = Points.size();
        Vector2 c = Points.get(0);
        float twicearea = 0, x = 0, y = 0;
        Vector2 p1, p2;
        float f;
        // Walks each edge, with j as the previous index wrapping from the last point. Each f is a
        // cross product, and their sum is twice the signed area.
        for (int i = 0, j = ptCount - 1; i < ptCount; j = i++) {
            p1 = Points.get(i);
            p2 = Points.get(j);
            f = (p1.x - c.x) * (p2.y - c.y) - (p2.x - c.x) * (p1.y - c.y);
            twicearea += f;
            x += (p1.x + p2.x - 2 * c.x) * f;
            y += (p1.y + p2.y - 2 * c.y) * f;
        }
        // Needs at least one point for get(0) above. With zero area, the division yields NaN or
        // infinity.
        f = twicearea * 3;
        return new Vector2(x / f + c.x, y / f + c.y);
    }
}
