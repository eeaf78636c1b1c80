/*
 * Tests how the grid resolver maps points to cells and snaps a drag's end cell to a square, and
 * how RotateByModifier turns an entity about a point over time.
 */
package selmevo.turnblocks.framework;

import static org.junit.Assert.assertEquals;

import selmevo.turnblocks.data.CellPosition;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.junit.Test;

/** Cell lookup and drag-box snapping on the board's grid, and the turn a move animates. */
public class GridAndTurnTest {

    // 5x5 grid on a 100x100 square at (10, 20): each cell box is 20 wide.
    final EntityGridResolver grid = new EntityGridResolver(5, 5, 10, 20, 100, 100);

    @Test
    public void pointsFindTheirCellAndOutsidePointsClampToTheEdge() {
        CellPosition cell = new CellPosition();
        // Column (55-10)/20 = 2.25 gives 2, and row (85-20)/20 = 3.25 gives 3.
        grid.FindCellAt(55, 85, cell);
        assertEquals(3, cell.Row);
        assertEquals(2, cell.Col);
        // x -5 clamps to column 0 and y 500 clamps to the last row, 4.
        grid.FindCellAt(-5, 500, cell);
        assertEquals(4, cell.Row);
        assertEquals(0, cell.Col);
    }

    @Test
    public void theDragEndSnapsToTheLargestSquareInsideTheGrid() {
        CellPosition end = new CellPosition();
        // The point lies in cell (4,4), but from (3,1) only one more row fits, so both offsets are
        // cut to 1, giving (4,2). From (3,3), the point at cell (0,0) keeps offsets of -3 on both
        // axes.
        grid.UpdateDragEndPoint(new CellPosition(3, 1), new Vector2(95, 105), end);
        assertEquals(4, end.Row);
        assertEquals(2, end.Col);
        grid.UpdateDragEndPoint(new CellPosition(3, 3), new Vector2(15, 25), end);
        assertEquals(0, end.Row);
        assertEquals(0, end.Col);
    }

    @Test
    public void aClockwiseTurnMovesTheEntityRoundTheCentreAndTurnsIt() {
        Entity entity = new Entity(20, 0);
        // A 90-degree turn about (10,0) over 0.5 s. Half-way the rotation is 45; at the end, the
        // entity's offset (10,0) from the pivot has become (0,-10).
        entity.registerEntityModifier(new RotateByModifier(0.5f, 90, 10, 0, EaseLinear.getInstance()));
        entity.onUpdate(0.25f);
        assertEquals(45f, entity.getRotation(), 0.01f);
        entity.onUpdate(0.25f);
        assertEquals(10f, entity.getX(), 0.01f);
        assertEquals(-10f, entity.getY(), 0.01f);
        assertEquals(90f, entity.getRotation(), 0.01f);
    }
}
