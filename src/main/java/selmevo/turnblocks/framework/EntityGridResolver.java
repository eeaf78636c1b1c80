/*
 * Maps between scene coordinates and a rows-by-cols grid laid over a rectangle at (x, y). Every
 * cell box has equal size and is a cell with a margin on each side. The constructor computes the
 * layout values once and the other methods read them. FindCellAt turns a point into a clamped row
 * and column, UpdateDragEndPoint squares a drag into a diagonal that stays on the grid, and the
 * drag-box methods turn two cells into a box position, size or center. GetCellCenter and
 * GetDragBoxCenter return a shared vector that each call overwrites.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.data.CellPosition;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.IEntity;

public class EntityGridResolver {
    Vector2 cellCenter = new Vector2();
    Vector2 dragBoxCenter = new Vector2();
    public int rows;
    public int cols;
    public float x;
    public float y;
    public float width;
    public float height;
    public float margin;
    public float cellWidth;
    public float cellHeight;
    public float cellBoxWidth;
    public float cellBoxHeight;
    public float ballPhysicsRadius;

    public float ballRadius;

    public EntityGridResolver(int rows, int cols, float x, float y, float width, float height) {
        this(rows, cols, x, y,width, height, 0.05f);
    }

    public EntityGridResolver(int rows, int cols, float x, float y, float width, float height, float marginFactor) {
        this.rows = rows;
        this.cols = cols;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // With width 100, 5 cols and factor 0.05, the margin is 100/(100+10) ≈ 0.909. cellWidth
        // then comes to 18.18 and cellBoxWidth to exactly 20, since a box always equals
        // width/cols. The margin comes from the width alone and is reused for rows.
        this.margin = width/(cols/marginFactor+cols*2); // Margin relative to width, scaled by marginFactor
        this.cellWidth = (width- margin *2 * cols)/cols; // 2x * cols elements consisting of margin on left+right
        this.cellHeight = (height -margin *2 *rows)/rows;
        this.cellBoxWidth = cellWidth + margin *2; // Width of cell + margin = taken up space
        this.cellBoxHeight = cellHeight + margin *2;
        // For a box 20 wide: 20/(√2·(1+√2)) ≈ 5.86, times 0.75 ≈ 4.39. ballRadius adds the margin,
        // giving about 5.30.
        ballPhysicsRadius = (float)(cellBoxWidth/(Math.sqrt(2)*(1+Math.sqrt(2)))) * 0.75f;
        ballRadius = ballPhysicsRadius + margin;
    }

    /**
     * Skips the margins on both sides of each earlier column and row, centers the entity in the
     * cell proper, and sizes it to the cell without margins.
     */
    public void FitToCell(int row, int col, IEntity entity) {
        entity.setPosition(x + margin*(col*2+1) + cellWidth * col + cellWidth/2,
                y + margin*(row*2+1) + cellHeight * row + cellHeight/2);
        entity.setSize(cellWidth, cellHeight);
    }

    /**
     * Returns the same field vector on every call, so copy it before calling again if both results
     * are needed.
     */
    public Vector2 GetCellCenter(int row, int col) {
        cellCenter.x = x + margin*(col*2+1) + cellWidth * col + cellWidth/2;
        cellCenter.y = y + margin*(row*2+1) + cellHeight * row + cellHeight/2;
        return cellCenter;
    }


    public void FindCellAt(Vector2 dragPoint, CellPosition cell) {
        FindCellAt(dragPoint.x, dragPoint.y, cell);
    }

    /**
     * Points before the grid origin map to index 0, and points past the last box map to the last
     * index. Otherwise the index is the number of whole boxes from the origin.
     */
    public void FindCellAt(float dragPointX, float dragPointY, CellPosition cell) {
        if (dragPointX < x) {
            cell.Col = 0;
        } else if (dragPointX > x + cellBoxWidth*cols){
            cell.Col = cols-1;
        } else{
            cell.Col = (int)((dragPointX - x)/cellBoxWidth);
        }
        if (dragPointY < y) {
            cell.Row = 0;
        } else if (dragPointY > y + cellBoxHeight*rows){
            cell.Row = rows-1;
        } else{
            cell.Row = (int)((dragPointY - y)/cellBoxHeight);
        }
    }

    /**
     * Moves the raw end cell onto a square diagonal from the start cell, keeping the direction on
     * each axis and shrinking until it fits the grid. On a 5x5 grid, start (1,1) with a point in
     * (4,2) gives side 3 and end (4,4). Start (3,3) with raw end (0,4): side 3 gives (0,6), side 2
     * gives (1,5), and side 1 gives (2,4), which fits.
     */
    public void UpdateDragEndPoint(CellPosition dragStartCell, Vector2 dragEndPoint, CellPosition dragEndCell) {
        // First drag end point is determined by requested drag area
        FindCellAt(dragEndPoint, dragEndCell);

        // First get the larger distance
        int maxBoxDimension = Math.max(Math.abs(dragEndCell.Col - dragStartCell.Col), Math.abs(dragEndCell.Row - dragStartCell.Row));

        int endRow;
        int endCol;
        // Each pass takes its direction from the raw end cell, so equal indices count as the
        // positive direction.
        do {
            // Then create a box that appropriately fits within the grid
            if (dragStartCell.Row > dragEndCell.Row) {
                endRow = dragStartCell.Row - maxBoxDimension;
            } else {
                endRow = dragStartCell.Row + maxBoxDimension;
            }
            if (dragStartCell.Col > dragEndCell.Col) {
                endCol = dragStartCell.Col - maxBoxDimension;
            } else {
                endCol = dragStartCell.Col + maxBoxDimension;
            }
            // Side 0 lands on the start cell itself, so the loop stops there at the latest. The
            // result comes from endRow and endCol, not from this counter.
            maxBoxDimension--;
        } while((endRow < 0 || endRow>=rows || endCol <0 || endCol>=cols) && maxBoxDimension >= 0); // When box fits or we can't reduce more anymore

                // Drag box end found with dragEndCell
                dragEndCell.Row = endRow;
                dragEndCell.Col = endCol;
    }

    public void UpdateDragBox(CellPosition dragStartCell, CellPosition dragEndCell, OutlineRectangle dragBox) {
        UpdateDragBox(dragStartCell.Row, dragStartCell.Col, dragEndCell.Row, dragEndCell.Col, dragBox);
    }

    public void UpdateDragBox(int dragStartCellRow, int dragStartCellCol, int dragEndCellRow, int dragEndCellCol, OutlineRectangle dragBox) {
        int minRow = Math.min(dragStartCellRow, dragEndCellRow);
        int maxRow = Math.max(dragStartCellRow, dragEndCellRow);
        int minCol = Math.min(dragStartCellCol, dragEndCellCol);
        int maxCol = Math.max(dragStartCellCol, dragEndCellCol);

        // The box covers whole cell boxes, margins included, from the min-row, min-col corner,
        // whatever order the two cells come in. Cells (2,3) and (0,1) with 20-unit boxes give
        // origin (x+20, y) and size 60 by 60.
        dragBox.setPosition(x + minCol * cellBoxWidth, y + minRow * cellBoxHeight);
        dragBox.setSize((maxCol - minCol + 1) * cellBoxWidth, (maxRow - minRow + 1) * cellBoxHeight);
    }

    public Vector2 GetDragBoxCenter(CellPosition dragStartCell, CellPosition dragEndCell) {
        return GetDragBoxCenter(dragStartCell.Row, dragStartCell.Col, dragEndCell.Row, dragEndCell.Col);
    }

    public Vector2 GetDragBoxCenter(int dragStartCellRow, int dragStartCellCol, int dragEndCellRow, int dragEndCellCol) {
        int minRow = Math.min(dragStartCellRow, dragEndCellRow);
        int maxRow = Math.max(dragStartCellRow, dragEndCellRow);
        int minCol = Math.min(dragStartCellCol, dragEndCellCol);
        int maxCol = Math.max(dragStartCellCol, dragEndCellCol);

        // Same span as UpdateDragBox, halved; the example there gives a center at (x+50, y+30).
        dragBoxCenter.x = x + minCol * cellBoxWidth +((maxCol - minCol + 1) * cellBoxWidth)/2;
        dragBoxCenter.y = y + minRow * cellBoxHeight +((maxRow - minRow + 1) * cellBoxHeight)/2;

        return dragBoxCenter;
    }

    /**
     * Uses strict comparisons, so points on the border count as outside. The test uses the full
     * width and height.
     */
    public boolean IsInside(float[] coords) {
        return coords[0] > x && coords[0] < x + width && coords[1] > y && coords[1] < y + height;
    }
}
