/*
 * Holds one bolt segment as two endpoints and a thickness. It draws the segment into the caller's
 * SpriteBatch as the lightning texture, stretched from A to B and turned to the segment's angle.
 */
package selmevo.turnblocks.Effects;

import selmevo.turnblocks.Resources.WorldCommonResources;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.util.math.MathUtils;

class Line
{
    public Vector2 A, B;
    public float Thickness;
    
    public Line() {}

    public Line(Vector2 a, Vector2 b)
    {
        this(a, b, 1);
    }

    public Line(Vector2 a, Vector2 b, float thickness)
    {
        A = a;
        B = b;
        Thickness = thickness;
    }

    public void Draw(SpriteBatch spriteBatch, float r, float g, float b)
    {

        Vector2 tangent = B.cpy().sub(A);
        // The segment's angle in degrees. For example, A(0,0) to B(0,10) gives 90.
        float theta = MathUtils.radToDeg((float)Math.atan2(tangent.y, tangent.x));
        float ImageThickness = 8;
        float thicknessScale = Thickness / ImageThickness;
        Vector2 origin = new Vector2(0, WorldCommonResources.Get().LightningSegment.getHeight() / 2);
        Vector2 scale = new Vector2(tangent.len(), thicknessScale);
        
        // Width is the segment length and height is Thickness. Scale is 1 and alpha is 1, so any
        // fade must come through r, g and b.
        spriteBatch.draw(WorldCommonResources.Get().LightningSegment, A.x, A.y, B.dst(A), Thickness, theta, 1, 1, r, g, b, 1);
    }    
}
