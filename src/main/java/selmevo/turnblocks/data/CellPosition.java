/*
 * Mutable row and column pair used as a grid cell coordinate, reusable through Set and able to
 * test whether it lies within a drag box.
 */
package selmevo.turnblocks.data;

import selmevo.turnblocks.Definitions.OverlapState;
import selmevo.turnblocks.Util.MathUtil;

public class CellPosition
{
    public int Row;
    public int Col;

    public CellPosition()
    {
    }

    public CellPosition(int r, int c)
    {
        Row = r;
        Col = c;
    }

    public void Set(int r, int c)
    {
        Row = r;
        Col = c;
    }

    /**
     * Inside only when both the column and the row pass MathUtil.OnOrBetween against the two
     * corners' values.
     */
    public OverlapState OverlapStateWithDragBox(CellPosition dragBoxStart, CellPosition dragBoxEnd)
    {
        boolean onLeftRight = MathUtil.OnOrBetween(Col, dragBoxStart.Col, dragBoxEnd.Col);
        boolean onBottomTop = MathUtil.OnOrBetween(Row, dragBoxStart.Row, dragBoxEnd.Row);

        return (onLeftRight && onBottomTop) ? OverlapState.Inside : OverlapState.Outside;
    }
}
