/*
 * Holds one ball's grid cell and color, read from a level stream as three ints: row, column, then
 * color ordinal.
 */
package selmevo.turnblocks.data;

import java.io.DataInputStream;
import java.io.IOException;

public class Ball
{
    public int RowIndex;
    public int ColIndex;
    public ColorCode ColorCode;

    public void Deserialize(DataInputStream reader) throws IOException
    {
        this.RowIndex = reader.readInt();
        this.ColIndex = reader.readInt();
        this.ColorCode = ColorCode.FromInt(reader.readInt());
    }
}
