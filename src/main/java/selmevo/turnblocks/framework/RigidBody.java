/*
 * Plain data holder grouping a body's name, image path, origin and two polygon lists, with no
 * behavior of its own.
 */
package selmevo.turnblocks.framework;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class RigidBody {
	public Vector2 Origin;
	public String ImagePath;
	public ArrayList<Polygon> ShapePolygons;
	public ArrayList<Polygon> BodyPolygons;
	public String Name;
}
