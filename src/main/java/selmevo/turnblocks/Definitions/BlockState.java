/*
 * Snapshot of one block: its grid cell and orientation from the Block data, plus the entity's
 * position and clockwise rotation. BoardState drives the two pairs of copy methods that save and
 * restore each half separately.
 */
package selmevo.turnblocks.Definitions;

import selmevo.turnblocks.blocks.BlockEntity;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.BlockOrientation;

public class BlockState {
    public int RowIndex;
    public int ColIndex;
    public BlockOrientation BlockOrientation;
    public float X;
    public float Y;
    public float AngleDegreesCW;

    public void CopyFromBlock(Block block) {
        this.RowIndex = block.RowIndex;
        this.ColIndex = block.ColIndex;
        this.BlockOrientation = block.BlockOrientation;
    }

    public void CopyToBlock(Block block) {
        block.RowIndex = this.RowIndex;
        block.ColIndex = this.ColIndex;
        block.BlockOrientation = this.BlockOrientation;
    }

    public void CopyFromBlockEntity(BlockEntity blockEntity) {
        this.X = blockEntity.getX();
        this.Y = blockEntity.getY();
        this.AngleDegreesCW = blockEntity.getRotation();
    }

    public void CopyToBlockEntity(BlockEntity blockEntity) {
        blockEntity.setX(this.X);
        blockEntity.setY(this.Y);
        blockEntity.setRotation(this.AngleDegreesCW);
        // Called after all three setters so the physics bodies are updated from the restored
        // rotation and position rather than the old ones.
        blockEntity.UpdatePhysicsBodiesAfterRotate();
    }

}
