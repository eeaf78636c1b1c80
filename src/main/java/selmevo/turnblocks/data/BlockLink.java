/*
 * Describes a colored link between two grid cells, read from a level stream as five ints: row,
 * column, connected row, connected column, then color ordinal.
 */
package selmevo.turnblocks.data;

import java.io.DataInputStream;
import java.io.IOException;

public class BlockLink
{
    public ColorCode ColorCode;
    public int RowIndex;
    public int ColIndex;
    public int ConnectedRowIndex;
    public int ConnectedColIndex;

    public void Deserialize(DataInputStream reader) throws IOException
    {
        this.RowIndex = reader.readInt();
        this.ColIndex = reader.readInt();
        this.ConnectedRowIndex = reader.readInt();
        this.ConnectedColIndex = reader.readInt();
        this.ColorCode = ColorCode.FromInt(reader.readInt());
    }
}
