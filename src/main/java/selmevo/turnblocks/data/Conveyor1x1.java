/*
 * Conveyor block that reads one extra boolean, its turning direction, after the shared block
 * fields.
 */
package selmevo.turnblocks.data;

import java.io.DataInputStream;
import java.io.IOException;

public class Conveyor1x1 extends Block
{
    public boolean IsCCW;// false means clockwise

    @Override
    public BlockType GetBlockType()
    {
        return BlockType.Conveyor1x1;
    }

    @Override
    public void Deserialize(DataInputStream reader) throws IOException
    {
        super.Deserialize(reader);
        this.IsCCW = reader.readBoolean();
    }
}
