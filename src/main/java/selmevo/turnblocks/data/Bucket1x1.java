/*
 * Block subclass reporting the Bucket1x1 kind; it reads only the shared fields.
 */
package selmevo.turnblocks.data;

public class Bucket1x1 extends Block
{
    @Override
    public BlockType GetBlockType()
    {
        return BlockType.Bucket1x1;
    }
}
