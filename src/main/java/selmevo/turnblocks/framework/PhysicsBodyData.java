/*
 * Parses a JSON asset into a map of named RigidBody records, each holding an image path, an
 * origin, body polygons and shape polygons. Load fetches the text through ResourceManager and
 * passes it to Parse, and GetRigidBodies later looks bodies up by name. Parse fills the map in
 * place, so a failure part-way through keeps the bodies read before it.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Resources.ResourceManager;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Named rigid bodies read from a JSON asset: each body is a list of convex polygons whose points
 * are fractions 0..1 of its image, x right and y up.
 */
public class PhysicsBodyData {

    /**
     * Keyed by body name. A later body with the same name replaces the earlier one.
     */
    HashMap<String, RigidBody> rigidBodies = new HashMap<String, RigidBody>();

    public PhysicsBodyData() {
    }

    /**
     * A missing or malformed file leaves the data empty instead of throwing: this runs last on the
     * startup loader thread, where nothing catches.
     */
    public void Load(String assetPath) {
        Parse(ResourceManager.Get().GetTextFileContent(assetPath));
    }

    /**
     * Missing required keys (rigidBodies, name, and each point's x and y) throw JSONException,
     * which ends the whole parse. Missing optional keys fall back to empty values.
     */
    void Parse(String json) {
        try {
            JSONArray bodies = new JSONObject(json).getJSONArray("rigidBodies");
            for (int i = 0; i < bodies.length(); i++) {
                JSONObject jsonBody = bodies.getJSONObject(i);
                RigidBody rigidBody = new RigidBody();
                rigidBody.Name = jsonBody.getString("name");
                rigidBody.ImagePath = jsonBody.optString("imagePath");
                JSONObject origin = jsonBody.optJSONObject("origin");
                // A body without an origin gets (0, 0).
                rigidBody.Origin = origin == null ? new Vector2() : ReadPoint(origin);
                rigidBody.BodyPolygons = new ArrayList<Polygon>();
                JSONArray polygons = jsonBody.optJSONArray("polygons");
                // Checking for null in the loop condition lets a body without polygons keep an
                // empty list.
                for (int j = 0; polygons != null && j < polygons.length(); j++) {
                    rigidBody.BodyPolygons.add(ReadPolygon(polygons.getJSONArray(j)));
                }
                rigidBody.ShapePolygons = new ArrayList<Polygon>();
                JSONArray shapes = jsonBody.optJSONArray("shapes");
                for (int j = 0; shapes != null && j < shapes.length(); j++) {
                    JSONObject shape = shapes.getJSONObject(j);
                    // Only shapes typed POLYGON are kept. A shape with any other type, or with
                    // none, is skipped.
                    if ("POLYGON".equals(shape.optString("type"))) {
                        rigidBody.ShapePolygons.add(ReadPolygon(shape.getJSONArray("vertices")));
                    }
                }
                rigidBodies.put(rigidBody.Name, rigidBody);
            }
        } catch (JSONException e) {
            // Only logs the error: bodies put before the failing one stay in the map, and all
            // later ones are lost.
            e.printStackTrace();
        }
    }

    /**
     * The convex pieces of the named body, or an empty list for an unknown name.
     */
    public ArrayList<Polygon> GetRigidBodies(String name) {
        RigidBody rigidBody = rigidBodies.get(name);
        // Returns the stored list itself, so the caller's changes reach later lookups. The empty
        // list for an unknown name is new on each call.
        return rigidBody == null ? new ArrayList<Polygon>() : rigidBody.BodyPolygons;
    }

    static Polygon ReadPolygon(JSONArray points) throws JSONException {
        Polygon polygon = new Polygon();
        polygon.Points = new ArrayList<Vector2>();
        for (int i = 0; i < points.length(); i++) {
            polygon.Points.add(ReadPoint(points.getJSONObject(i)));
        }
        return polygon;
    }

    static Vector2 ReadPoint(JSONObject point) throws JSONException {
        // JSON doubles are narrowed to float for libGDX's Vector2.
        return new Vector2((float) point.getDouble("x"), (float) point.getDouble("y"));
    }
}
