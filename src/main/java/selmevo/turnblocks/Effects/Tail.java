/*
 * Draws a ribbon that trails behind a followed entity. The constructor makes a fixed-size list of
 * recorded positions. Init places them all at the entity's current spot, sets the color of every
 * vertex and attaches a triangle mesh. Each update records at most one new position every timeStep
 * seconds and shifts the older ones back. UpdateMesh then rebuilds the mesh: each inner point gets
 * two edge points, half of tailWidth away along the bisector of its corner, and neighbouring pairs
 * are joined into quads.
 */
package selmevo.turnblocks.Effects;

import selmevo.turnblocks.Resources.ResourceManager;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.util.adt.color.Color;

public class Tail extends Entity {

	IEntity entity;
	float tailWidth;
	float timeStep;
	/**
	 * Seconds left before the next point is recorded; it can go negative when frames are longer
	 * than timeStep.
	 */
	float remainingTimeToRecordpoint;
	/**
	 * The newest position is at index 0 and the oldest at the end; the count is fixed at
	 * construction.
	 */
	ArrayList<Vector2> tailVertices;
	/**
	 * Holds six vertices of x, y and packed color per recorded point, so 18 floats each; Init
	 * writes the colors and UpdateMesh writes the positions.
	 */
	float[] meshVertices;
	float[] mechesVertices;
	Mesh mesh;

	public Tail(IEntity ent, float interval, int count) {
		entity = ent;
		tailVertices = new ArrayList<Vector2>();
		for (int i = 0; i < count; i++)
			tailVertices.add(new Vector2());
		// Spreads count points over interval seconds; for example, interval 1 and count 20 record
		// a point every 0.05 s, so the tail spans about one second of motion.
		timeStep = interval / count;
		tailWidth = 100;
	}

	/**
	 * Must run before the first update, since UpdateMesh writes into meshVertices and the mesh is
	 * created here.
	 */
	public void Init() {
		meshVertices = new float[18 * tailVertices.size()];
		for (int i = 0; i < tailVertices.size(); i++) {
			Vector2 v = tailVertices.get(i);
			v.set(entity.getX(), entity.getY());
			meshVertices[(18 * i) + 2] = new Color(.2f, .3f, .5f).getABGRPackedFloat();
			meshVertices[(18 * i) + 5] = new Color(.2f, .3f, .5f).getABGRPackedFloat();
			meshVertices[(18 * i) + 8] = new Color(.2f, .3f, .5f).getABGRPackedFloat();
			meshVertices[(18 * i) + 11] = new Color(.2f, .3f, .5f).getABGRPackedFloat();
			meshVertices[(18 * i) + 14] = new Color(.2f, .3f, .5f).getABGRPackedFloat();
			meshVertices[(18 * i) + 17] = new Color(.2f, .3f, .5f).getABGRPackedFloat();
		}
		float color = new Color(.2f, .3f, .5f).getABGRPackedFloat();
		mechesVertices = new float[]
				{ 0, 80, color,
						80, 40, color,
						20, 40, color,
						20, 40, color,
						80, 40, color,
						0, 0, color
				};
		// The vertex count is length / 3, which is six per point, drawn as independent triangles.
		// The override refreshes the vertices every frame and skips super, so the mesh's own
		// modifiers and children are not updated.
		mesh = new Mesh(0, 0, meshVertices, meshVertices.length / 3, DrawMode.TRIANGLES,
				ResourceManager.Get().Vbo) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				onUpdateVertices();
			}
		};
		attachChild(mesh);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The remaining time starts at 0, so the first frame records. At most one point is added
		// per frame; for example, with timeStep 0.05 and a 0.1 s frame it goes from 0 to 0.05 to
		// -0.05, and the next frame records again.
		if (remainingTimeToRecordpoint <= pSecondsElapsed) {
			// Walks from the tail end toward the head so each point takes its neighbour's old
			// value before that neighbour is overwritten; walking forward would copy point 0
			// everywhere. The oldest point is dropped.
			for (int i = tailVertices.size() - 2; i >= 0; i--) {
				Vector2 v0 = tailVertices.get(i);
				Vector2 v1 = tailVertices.get(i + 1);
				v1.set(v0);
			}
			Vector2 v0 = tailVertices.get(0);
			v0.set(entity.getX(), entity.getY());
			remainingTimeToRecordpoint += timeStep;
			mechesVertices[0] += 3;
			UpdateMesh();
		}

		remainingTimeToRecordpoint -= pSecondsElapsed;
	}

	boolean AreSame(Vector2 v0, Vector2 v1) {
		// Allows a tolerance of 0.02 on each axis.
		return (Math.abs(v0.x - v1.x) < .02f && Math.abs(v0.y - v1.y) < .02);
	}

	private void UpdateMesh() {
		float lastRight1x = 0;
		float lastRight1y = 0;
		float lastRight2x = 0;
		float lastRight2y = 0;
		// Uses each triple of consecutive points, and the middle point gets the two edge points.
		// Only the first size-3 quads are written; the remaining slots keep their zero positions.
		for (int i = 0; i < tailVertices.size() - 2; i++) {
			float mid1x, mid1y;
			float mid2x, mid2y;
			Vector2 v0 = tailVertices.get(i);
			Vector2 v1 = tailVertices.get(i + 1);
			Vector2 v2 = tailVertices.get(i + 2);
			// Near-duplicate points give no usable direction and a near-zero divisor below, so the
			// previous edge points are reused, or zeros on the first pass.
			if (AreSame(v0, v1) || AreSame(v0, v2) || AreSame(v1, v2)) {
				mid1x = lastRight1x;
				mid1y = lastRight1y;
				mid2x = lastRight2x;
				mid2y = lastRight2y;
			}
			else {
				// Lines through v0-v1 and v1-v2 in the form a*x + b*y + c = 0
				float a1 = v1.y - v0.y;
				float b1 = -v1.x + v0.x;
				float c1 = v0.y * (v1.x - v0.x) - v0.x * (v1.y - v0.y);
				float a2 = v2.y - v1.y;
				float b2 = -v2.x + v1.x;
				float c2 = v1.y * (v2.x - v1.x) - v1.x * (v2.y - v1.y);
				// Scaling the second line by the ratio of normal lengths makes L1 - r·L2 = 0 and
				// L1 + r·L2 = 0 the two angle bisectors of the lines.
				float r = (float)Math.sqrt((a1 * a1 + b1 * b1) / (a2 * a2 + b2 * b2));
				float bisecA = a1 - r * a2;
				float bisecB = b1 - r * b2;
				float bisecC = c1 - r * c2;
				float s0 = v0.x * bisecA + v0.y * bisecB + bisecC;
				float s2 = v2.x * bisecA + v2.y * bisecB + bisecC;
				// Keeps the bisector that has v0 and v2 on opposite sides: it runs across the path.
				if (s0 * s2 > 0) {
					bisecA = a1 + r * a2;
					bisecB = b1 + r * b2;
					bisecC = c1 + r * c2;
				}
				else {
					bisecA = a1 - r * a2;
				}
				// (bisecB, -bisecA) runs along the bisector, so the edge points land across the
				// path. Example: v0=(0,0), v1=(10,0), v2=(10,10) give r=1 and the bisector
				// -10x-10y+100=0. It gives +100 at v0 and -100 at v2, so it is kept. The angle is
				// 135°, and with width 100 the edge points are about (-25.4, 35.4) and (45.4,
				// -35.4).
				double angel = Math.atan2(-bisecA, bisecB);
				mid1x = v1.x + tailWidth / 2 * (float)Math.cos(angel);
				mid1y = v1.y + tailWidth / 2 * (float)Math.sin(angel);
				mid2x = v1.x - tailWidth / 2 * (float)Math.cos(angel);
				mid2y = v1.y - tailWidth / 2 * (float)Math.sin(angel);
			}
			// Quad i-1 joins the previous edge pair to this one as the triangles (last1, mid1,
			// last2) and (mid1, last2, mid2); the first triple only seeds the previous pair.
			if (i > 0) {
				int buffPos = (i - 1) * 18;
				meshVertices[buffPos + 0] = lastRight1x;
				meshVertices[buffPos + 1] = lastRight1y;
				meshVertices[buffPos + 3] = mid1x;
				meshVertices[buffPos + 4] = mid1y;
				meshVertices[buffPos + 6] = lastRight2x;
				meshVertices[buffPos + 7] = lastRight2y;
				meshVertices[buffPos + 9] = mid1x;
				meshVertices[buffPos + 10] = mid1y;
				meshVertices[buffPos + 12] = lastRight2x;
				meshVertices[buffPos + 13] = lastRight2y;
				meshVertices[buffPos + 15] = mid2x;
				meshVertices[buffPos + 16] = mid2y;
			}
			lastRight1x = mid1x;
			lastRight1y = mid1y;
			lastRight2x = mid2x;
			lastRight2y = mid2y;
		}
	}
}
