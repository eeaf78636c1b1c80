/*
 * Block subclass reporting the Triangle2x2 kind; it reads only the shared fields.
 */
package selmevo.turnblocks.data;

public class Triangle2x2 extends Block
{
    @Override
    public BlockType GetBlockType()
    {
        return BlockType.Triangle2x2;
    }
}
