/*
 * Block subclass reporting the Rectangle2x1 kind; it reads only the shared fields.
 */
package selmevo.turnblocks.data;

public class Rectangle2x1 extends Block
{

    @Override
    public BlockType GetBlockType()
    {
        return BlockType.Rectangle2x1;
    }
}
