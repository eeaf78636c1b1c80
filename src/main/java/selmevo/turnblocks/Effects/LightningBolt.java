/*
 * Builds a jagged lightning bolt as a chain of Line segments between two points, then draws it and
 * lets it fade away. CreateBolt makes the segments once, in the constructor. Each frame,
 * onManagedDraw refills one SpriteBatch with every segment, with the tint darkened by the current
 * Alpha. Each update lowers Alpha by a fixed step until IsComplete turns true. GetStart, GetEnd
 * and GetPoint read the segment chain to find positions along the bolt.
 */
package selmevo.turnblocks.Effects;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldCommonResources;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class LightningBolt extends Entity
{
    public ArrayList<Line> Segments = new ArrayList<Line>();
    public Color Tint;
    public float Alpha, AlphaMultiplier, FadeOutRate;
    static Random rand = new Random();
    protected SpriteBatch mSpriteBatch;

    public LightningBolt(Vector2 source, Vector2 dest)
    {
        this(source, dest, new Color(0.9f, 0.8f, 1));
    }

    public LightningBolt(Vector2 source, Vector2 dest, Color color)
    {
        Segments = CreateBolt(source, dest, 2);
        Tint = color;
        Alpha = 1;
        AlphaMultiplier = 0.6f;
        FadeOutRate = 0.03f;
        
        // The batch holds up to 1000 sprites. CreateBolt makes about ceil(length/4)+1 segments, so
        // a 100-unit bolt uses 26 slots.
        mSpriteBatch = new SpriteBatch(WorldCommonResources.Get().LightningSegment.getTexture(), 1000, ResourceManager.Get().Vbo);
    }

    public Vector2 GetStart() 
    { 
    	// Segments is never empty, because CreateBolt always adds a closing segment. The first
    	// segment's A is the source vector passed in.
    	return Segments.get(0).A; 
    }
    
    public Vector2 GetEnd() 
    { 
    	return Segments.get(Segments.size() - 1).B; 
    }

    public boolean IsComplete() { return Alpha <= 0; }

    @Override
    protected  void onManagedDraw(GLState pGLState, Camera pCamera)
    {
        if (Alpha > 0)
        {
        	// The batch is rewound so that every frame it is refilled from slot 0 and does not add
        	// to the last frame's sprites.
        	mSpriteBatch.setIndex(0);
        	// Line.Draw always passes alpha 1, so the fade shows as darker RGB instead. With Alpha
        	// 1, the default tint (0.9, 0.8, 1) times 0.6 gives (0.54, 0.48, 0.6).
        	float colorMul = Alpha * AlphaMultiplier;
        	float r = Tint.getRed() * colorMul;
        	float g = Tint.getGreen() * colorMul;
        	float b = Tint.getBlue() * colorMul;
            for (Line seg : Segments)
                seg.Draw(mSpriteBatch, r, g, b);
            mSpriteBatch.submit();
            
            mSpriteBatch.onDraw(pGLState, pCamera);
        }
        super.onManagedDraw(pGLState, pCamera);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        // The fade counts frames, not pSecondsElapsed. At 0.03 per update, Alpha reaches zero or
        // below after about 34 updates.
        Alpha -= FadeOutRate;
        super.onManagedUpdate(pSecondsElapsed);     
    }

    //Builds a jagged chain of segments from source to dest, smoothing each random sideways offset against the previous one
    protected static ArrayList<Line> CreateBolt(Vector2 source, Vector2 dest, float thickness)
    {
        ArrayList<Line> results = new ArrayList<Line>();

        Vector2 tangent = dest.cpy().sub(source);
        // The unit vector perpendicular to the source-to-dest direction; each sideways offset is
        // measured along it.
        Vector2 normal = new Vector2(tangent.y, -tangent.x).nor();

        float length = tangent.len();

        ArrayList<Float> positions = new ArrayList<Float>();
        positions.add(0f);

        // One random position is added per 4 units of length. For length 100 that is 25 positions,
        // plus the 0 added above.
        for (int i = 0; i < length / 4f ; i++)
            positions.add(Rand(0f, 1f));

        // Sorting keeps the points in order from source to dest, so no segment doubles back along
        // the axis.
        Collections.sort(positions);

        final float Sway = 80, Jaggedness = 1f / Sway;

        Vector2 prevPoint = source;
        float prevDisplacement = 0f;
        for (int i = 1; i < positions.size(); i++)
        {
            float pos = positions.get(i);

            // Scale grows with the gap since the last point. For length 100 and a gap of 0.04,
            // scale = 100/80*0.04 = 0.05.
            float scale = (length * Jaggedness) * (pos - positions.get(i-1));

            // Offsets taper to zero over the last 5%, so the chain meets dest. At pos 0.975,
            // envelope = 20*0.025 = 0.5.
            float envelope = pos > 0.95f ? 20 * (1 - pos) : 1;

            float displacement = Rand(-Sway, Sway);
            // This works out to prev + (random - prev) * scale. With scale 0.05 the new offset
            // keeps 95% of the previous one.
            displacement -= (displacement - prevDisplacement) * (1 - scale);

            displacement *= envelope;

            Vector2 point = new Vector2(source.x + (pos * tangent.x) + (normal.x * displacement),
                    source.y + (pos * tangent.y) + (normal.y * displacement));

            // Neighbouring segments share the same Vector2 object at their joint.
            results.add(new Line(prevPoint, point, thickness));

            prevPoint = point;
            prevDisplacement = displacement;
        }
        
        // The closing segment ends exactly on dest, whatever offset the last point had.
        results.add(new Line(prevPoint, dest, thickness));

        return results;
    }

    Vector2 Lerp(Vector2 a, Vector2 b, float t)
    {
        return new Vector2((1 - t) * a.x + b.x * t, (1 - t) * a.y + b.y * t);
    }

    //Gets a position along the bolt [0,1]
    public Vector2 GetPoint(float position)
    {
        Vector2 start = GetStart();
        float length = start.dst(GetEnd());
        // The unit direction of the straight start-to-end axis. Positions along the bolt are
        // measured by projecting onto it.
        Vector2 dir = new Vector2((GetEnd().x - start.x) / length, (GetEnd().y - start.y) / length);
        float f = position * length;

        Line line = null;

        for (Line s : Segments)
        {
            // Picks the first segment whose end projects at or past the target distance f.
            if (dir.dot(s.B.cpy().sub(start)) >= f)
            {
                line = s;
                break;
            }
        }

        float lineStartPos = line.A.cpy().sub(start).dot(dir);
        float lineEndPos = line.B.cpy().sub(start).dot(dir);
        // Gives the fraction of the way through the chosen segment, from projected distances. With
        // f=50 and a segment spanning 45 to 55, linePos is 0.5.
        float linePos = (f - lineStartPos) / (lineEndPos - lineStartPos);
        return Lerp(line.A, line.B, linePos);
    }

    //random value between min and max
    private static float Rand(float min, float max)
    {
        // nextDouble is in [0,1), so the result lies in [min, max).
        return (float)rand.nextDouble() * (max - min) + min;
    }

    //^2
    private static float Square(float x)
    {
        return x * x;
    }

}
