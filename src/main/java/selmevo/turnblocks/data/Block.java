/*
 * Base type for every grid block kind. A level reader picks a concrete subclass from a BlockType
 * through CreateBlock, then calls Deserialize to fill position, lock flag, color and orientation
 * from the stream. Subclasses report their kind through GetBlockType and may read extra fields
 * after the shared ones.
 */
package selmevo.turnblocks.data;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class Block
{
    public ColorCode ColorCode;
    public BlockOrientation BlockOrientation;
    public int RowIndex;
    public int ColIndex;
    public boolean IsLocked;

    /**
     * Maps each of the fifteen BlockType values to a new, unfilled instance; the default branch is
     * reached only if a constant is added to BlockType without a case here.
     */
    public static Block CreateBlock(BlockType blockType)
    {
        Block block = null;
        switch (blockType)
        {
            case Bucket1x1:
                block = new Bucket1x1();
                break;
            case Spikes1x1:
                block = new Spikes1x1();
                break;
            case Conveyor1x1:
                block = new Conveyor1x1();
                break;
            case RotateCCW1x1:
                block = new RotateCCW1x1();
                break;
            case Rotate180:
                block = new Rotate180();
                break;
            case Gravity1x1:
                block = new Gravity1x1();
                break;
            case Triangle1x1:
                block = new Triangle1x1();
                break;
            case Rectangle1x1:
                block = new Rectangle1x1();
                break;
            case Rectangle2x1:
                block = new Rectangle2x1();
                break;
            case Rectangle2x2:
                block = new Rectangle2x2();
                break;
            case Rectangle3x1:
                block = new Rectangle3x1();
                break;
            case Rectangle4x1:
                block = new Rectangle4x1();
                break;
            case Edge1x1:
                block = new Edge1x1();
                break;
            case Edge2x1:
                block = new Edge2x1();
                break;
            case Triangle2x2:
                block = new Triangle2x2();
                break;
            default:
                throw new IllegalArgumentException("Should implement the case:" + blockType.toString());
        }
        return block;
    }

    public abstract BlockType GetBlockType();

    /**
     * Reads the shared fields in a fixed order: row int, column int, lock boolean, color ordinal,
     * orientation ordinal; a subclass that overrides this must call it first so its extra fields
     * follow in the stream.
     */
    public void Deserialize(DataInputStream reader) throws IOException
    {
        this.RowIndex = reader.readInt();
        this.ColIndex = reader.readInt();
        this.IsLocked = reader.readBoolean();
        this.ColorCode = ColorCode.FromInt(reader.readInt());
        this.BlockOrientation = BlockOrientation.FromInt(reader.readInt());
    }
}
