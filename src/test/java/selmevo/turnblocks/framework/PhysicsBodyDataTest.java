/*
 * Checks that PhysicsBodyData reads each named body as a list of polygons, that an unknown name
 * gives an empty list, and that input which fails to parse leaves every name empty.
 */
package selmevo.turnblocks.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bodies are read from the JSON by name, as lists of polygons. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsBodyDataTest {

    @Test
    public void namedBodyGivesItsPolygons() {
        PhysicsBodyData data = new PhysicsBodyData();
        // Single quotes are swapped for double ones so the JSON can sit inside a Java string. The
        // second polygon has four points; its second point has x 0.5 and its third has y 1.
        data.Parse(("{'rigidBodies':[{'name':'Skull','imagePath':'a.png','origin':{'x':0,'y':0},"
                + "'polygons':[[{'x':0,'y':0},{'x':1,'y':0},{'x':0.5,'y':0.5}],"
                + "[{'x':0,'y':1},{'x':0.5,'y':0.5},{'x':1,'y':1},{'x':0.5,'y':1}]],"
                + "'circles':[],'shapes':[]}]}").replace('\'', '"'));

        assertEquals(2, data.GetRigidBodies("Skull").size());
        Polygon second = data.GetRigidBodies("Skull").get(1);
        assertEquals(4, second.Points.size());
        assertEquals(0.5f, second.Points.get(1).x, 0);
        assertEquals(1f, second.Points.get(2).y, 0);
        assertTrue(data.GetRigidBodies("Other").isEmpty());
    }

    @Test
    public void badJsonGivesNoPieces() {
        PhysicsBodyData data = new PhysicsBodyData();
        // Input that fails to parse must not throw, and must leave every name without polygons.
        data.Parse("");
        assertTrue(data.GetRigidBodies("Skull").isEmpty());
    }
}
