/*
 * Records a square region by its lowest row and column plus a size, and checks whether a drag's
 * two corners match that record.
 */
package selmevo.turnblocks.data;

import java.io.DataInputStream;
import java.io.IOException;

public class MoveStep
{
    public int Row;
    public int Col;
    public int Size;

    public MoveStep()
    {
    }

    /**
     * Size comes from the row difference only; corners (2,5) and (4,3) give Row 2, Col 3, Size 2,
     * and IsSame applies the same rule.
     */
    public MoveStep(CellPosition start, CellPosition end)
    {
        this.Row = Math.min(start.Row, end.Row);
        this.Col = Math.min(start.Col, end.Col);
        this.Size = Math.abs(start.Row - end.Row);
    }

    public void Deserialize(DataInputStream reader) throws IOException
    {
        this.Row = reader.readInt();
        this.Col = reader.readInt();
        this.Size = reader.readInt();
    }

    public boolean IsSame(CellPosition start, CellPosition end)
    {
        return this.Row == Math.min(start.Row, end.Row)
            && this.Col == Math.min(start.Col, end.Col)
            && this.Size == Math.abs(start.Row - end.Row);
    }
}
