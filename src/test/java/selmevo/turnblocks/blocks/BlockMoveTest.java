/*
 * Tests a 2x1 rectangle block against drag boxes and repeats the steps a move uses to turn a
 * block. TwoByOne builds an entity at a given cell with orientation D0. Turn rotates the block's
 * anchor cell by quarter turns about the centre of the dragged box, rounds it back to whole cells,
 * then updates the orientation.
 */
package selmevo.turnblocks.blocks;

import static org.junit.Assert.assertEquals;

import selmevo.turnblocks.Definitions.OverlapState;
import selmevo.turnblocks.Util.PointUtil;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.BlockOrientation;
import selmevo.turnblocks.data.BlockType;
import selmevo.turnblocks.data.CellPosition;

import com.badlogic.gdx.math.Vector2;

import org.andengine.util.math.MathUtils;
import org.junit.Test;

/** A 2x1 block against drag boxes, and turned as a move turns it (BlockEntity.Rotate's steps). */
public class BlockMoveTest {

    static RectangleEntityBase TwoByOne(int row, int col) {
        Block block = Block.CreateBlock(BlockType.Rectangle2x1);
        block.RowIndex = row;
        block.ColIndex = col;
        block.BlockOrientation = BlockOrientation.D0;
        // The anonymous subclass supplies only Rectangle2x1Entity's cell offsets, which is all the
        // overlap check needs here.
        return new RectangleEntityBase(block, new Vector2(), null) {
            @Override
            protected CellPosition[] GetRelativeCellPositions() {
                return Rectangle2x1Entity.RelativeCellPositions;
            }
        };
    }

    static OverlapState Overlap(BlockEntity entity, int row1, int col1, int row2, int col2) {
        return entity.OverlapStateWithDragBox(new CellPosition(row1, col1), new CellPosition(row2, col2));
    }

    static void Turn(Block block, CellPosition start, CellPosition end, int stepsCCW) {
        Vector2 cell = new Vector2(block.ColIndex, block.RowIndex);
        // The pivot is the box's middle in cell units, with x as column and y as row: for (1,1) to
        // (3,3) it is (2,2). A negative step count turns clockwise.
        PointUtil.Rotate(cell, MathUtils.PI / 2 * stepsCCW, (start.Col + end.Col) / 2f, (start.Row + end.Row) / 2f);
        // Rounding removes float error and the half-cell left by an even-sized box, so the anchor
        // lands on whole indices.
        block.ColIndex = Math.round(cell.x);
        block.RowIndex = Math.round(cell.y);
        block.BlockOrientation = block.BlockOrientation.GetOrientationAfterRotate(stepsCCW);
    }

    @Test
    public void aBoxCuttingAMultiCellBlockIsRefused() {
        RectangleEntityBase block = TwoByOne(0, 0);
        // In D0 the block covers (0,0) and (0,1). The first box holds only (0,1) and so cuts the
        // block; the second holds both even with its corners given in reverse; the third touches
        // neither.
        assertEquals(OverlapState.Intersect, Overlap(block, 0, 1, 1, 2));
        assertEquals(OverlapState.Inside, Overlap(block, 1, 1, 0, 0));
        assertEquals(OverlapState.Outside, Overlap(block, 1, 2, 2, 3));
    }

    @Test
    public void aClockwiseMoveTurnsTheBlockCellsAndOrientation() {
        RectangleEntityBase entity = TwoByOne(2, 1);
        // The anchor (row 2, col 1) sits at offset (-1,0) from pivot (2,2). A clockwise quarter
        // turn maps (x,y) to (y,-x), giving (0,1), so the anchor moves to row 3, col 2.
        Turn(entity.Block, new CellPosition(1, 1), new CellPosition(3, 3), -1);
        assertEquals(3, entity.Block.RowIndex);
        assertEquals(2, entity.Block.ColIndex);
        assertEquals(BlockOrientation.D270, entity.Block.BlockOrientation);
        // Its cells are now (3,2) and (2,2): a box over both holds it, one over (2,2) only cuts it.
        assertEquals(OverlapState.Inside, Overlap(entity, 2, 2, 3, 3));
        assertEquals(OverlapState.Intersect, Overlap(entity, 1, 1, 2, 2));
    }

    @Test
    public void aCounterClockwiseMoveUndoesAClockwiseOne() {
        RectangleEntityBase entity = TwoByOne(0, 0);
        CellPosition start = new CellPosition(0, 0), end = new CellPosition(1, 1);
        // The pivot is (0.5,0.5); offset (-0.5,-0.5) turns to (-0.5,0.5), giving col 0, row 1.
        // Turning back by +1 restores both the cell and D0.
        Turn(entity.Block, start, end, -1);
        assertEquals(1, entity.Block.RowIndex);
        assertEquals(0, entity.Block.ColIndex);
        Turn(entity.Block, start, end, 1);
        assertEquals(0, entity.Block.RowIndex);
        assertEquals(0, entity.Block.ColIndex);
        assertEquals(BlockOrientation.D0, entity.Block.BlockOrientation);
    }
}
