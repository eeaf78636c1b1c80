/*
 * Block subclass reporting the Triangle1x1 kind; it reads only the shared fields.
 */
package selmevo.turnblocks.data;

public class Triangle1x1 extends Block
{
    @Override
    public BlockType GetBlockType()
    {
        return BlockType.Triangle1x1;
    }
}
