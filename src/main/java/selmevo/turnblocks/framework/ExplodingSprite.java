/*
 * Breaks a texture into polygon-shaped pieces and makes them fly apart. The constructor builds one
 * ExplodingSpritePart per polygon, all at the local origin with the full sprite size, so together
 * they redraw the whole image. BeginExplode then gives every piece a parallel move, spin, shrink
 * and fade.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Resources.ResourceManager;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ExplodingSprite extends Entity {
    /**
     * Parts in creation order. BeginExplode walks this list, and the child list is used only for
     * drawing.
     */
    ArrayList<ExplodingSpritePart> explodingSpriteParts = new ArrayList<ExplodingSpritePart>();

    public ExplodingSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, ArrayList<Polygon> pPolys) {
        super(pX, pY);
        for (Polygon poly : pPolys) {
            ExplodingSpritePart part = new ExplodingSpritePart(0, 0, pWidth, pHeight, poly, pTextureRegion, ResourceManager.Get().Vbo);
            attachChild(part);
            explodingSpriteParts.add(part);
        }
    }

    public void BeginExplode() {

        float minV = 400;
        float maxV = 2000;
        float angularV = 1000;

        // Random jitter spans plus or minus half of this, here ±500 per axis.
        float offsetV = maxV / 2;
        for (ExplodingSpritePart part : explodingSpriteParts) {
            Vector2 centriod = part.getCentroid();
            // Pushes each piece outward from the middle. A centroid x of 0.9 gives 0.4 × 2000 =
            // 800, plus jitter between −500 and 500.
            float velX = (centriod.x - 0.5f) * maxV + (float) (Math.random() - 0.5) * offsetV;
            float velY = (centriod.y - 0.5f) * maxV + (float) (Math.random() - 0.5) * offsetV;
            // Each axis is raised to at least 400 in magnitude and keeps its sign.
            if (Math.abs(velX) < minV) {
                velX = minV * (float) Math.signum(velX);
            }
            if (Math.abs(velY) < minV) {
                velY = minV * (float) Math.signum(velY);
            }

            // Slower pieces fly longer: with both axes at 400 the duration is 5, and at 1000 it is
            // 2.
            float duration = 2000 / Math.min(Math.abs(velX), Math.abs(velY));
            float angularVelRand = angularV * (float) (Math.random() - 0.5);

            // Scale and alpha reach 0.1 after a quarter of the flight, while movement and spin run
            // for the full duration.
            part.registerEntityModifier(new ParallelEntityModifier(new MoveByModifier(duration, velX * duration, velY * duration),
                    new RotationByModifier(duration, angularVelRand * duration), new ScaleModifier(duration / 4f, 1f, 0.1f),
                    new AlphaModifier(duration / 4f, 1f, 0.1f)));
        }
    }
}
