/*
 * Keeps the end point of a lightning branch and the unit direction from start to end; cpy leaves
 * the caller's end vector unchanged, but End holds that same vector. IsComplete is true while the
 * bolt list is empty.
 */
package selmevo.turnblocks.Effects;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class BranchLightning {
	private Vector2 direction;
	public Vector2 End;
	
	ArrayList<LightningBolt> bolts = new ArrayList<LightningBolt>();
	
	public boolean IsComplete() { return bolts.size() == 0; }
		
	public BranchLightning(Vector2 start, Vector2 end) {
		this.End = end;
		this.direction = end.cpy().sub(start).nor();
		Create(start, end);
	}
	
	private void Create(Vector2 start, Vector2 end) {
	}

	static Random rand = new Random();
	/**
	 * Returns an even spread of floats from min up to, but not including, max, using one Random
	 * shared by every instance.
	 */
	static float Rand(float min, float max) {
		
		float v = (float)rand.nextDouble();
		v = v * (max - min) + min;
		return v;
	}

}
