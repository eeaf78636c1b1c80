/*
 * Checks MathUtil's inclusive bounds test in either bound order, angle wrapping into 0 to 360, and
 * centring a row of entities with fixed gaps.
 */
package selmevo.turnblocks.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;

/** The drag-box bounds test, angle normalising and the row layout the screens use. */
public class MathUtilTest {

    @Test
    public void onOrBetweenHoldsWhicheverBoundIsLarger() {
        assertTrue(MathUtil.OnOrBetween(2, 1, 3));
        assertTrue(MathUtil.OnOrBetween(2, 3, 1));
        assertTrue(MathUtil.OnOrBetween(3, 3, 1));
        assertFalse(MathUtil.OnOrBetween(0, 3, 1));
        assertFalse(MathUtil.OnOrBetween(4, 1, 3));
    }

    @Test
    public void anglesFallInto0To360() {
        // -90 gains 360 to give 270, 450 loses 360 to give 90, and 720 gives 0 rather than 360.
        assertEquals(270f, MathUtil.AngleBetween0To360(-90), 0.001f);
        assertEquals(90f, MathUtil.AngleBetween0To360(450), 0.001f);
        assertEquals(0f, MathUtil.AngleBetween0To360(720), 0.001f);
    }

    @Test
    public void rowIsCentredWithSpacingBetweenEdges() {
        Entity a = new Entity(0, 0, 10, 5), b = new Entity(0, 0, 20, 5), c = new Entity(0, 0, 30, 5);
        // Widths 10, 20 and 30 plus two gaps of 5 make a row 70 wide, which starts at 65 when
        // centred on 100. The checked x values are centres: 65+5=70, 80+10=90, 105+15=120.
        MathUtil.ArrangeHorizontallyCenter(100, 50, 5, a, b, c);
        assertEquals(70f, a.getX(), 0.001f);
        assertEquals(90f, b.getX(), 0.001f);
        assertEquals(120f, c.getX(), 0.001f);
        assertEquals(50f, c.getY(), 0.001f);
    }
}
