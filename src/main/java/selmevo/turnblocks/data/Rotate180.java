/*
 * Block subclass reporting the Rotate180 kind; it reads only the shared fields.
 */
package selmevo.turnblocks.data;

public class Rotate180 extends Block
{
    @Override
    public BlockType GetBlockType()
    {
        return BlockType.Rotate180;
    }
}
