/*
 * Kinds of grid block, whose ordinals are the type codes a level stream stores before each block.
 */
package selmevo.turnblocks.data;

public enum BlockType
{
    Bucket1x1,

    Spikes1x1,

    Conveyor1x1,

    RotateCCW1x1,

    Rotate180,

    Gravity1x1,

    Triangle1x1,

    Rectangle1x1,
    Rectangle2x1,
    Rectangle2x2,
    Rectangle3x1,
    Rectangle4x1,

    Edge1x1,
    Edge2x1,

    Triangle2x2;

    public static BlockType FromInt(int i)
    {
        return BlockType.values()[i];
    }
}
