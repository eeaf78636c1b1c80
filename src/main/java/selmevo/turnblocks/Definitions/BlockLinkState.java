/*
 * Snapshot of one block link: its own grid cell and the cell it connects to, taken from BlockLink,
 * and its position and clockwise rotation, taken from BlockLinkEntity. BoardState fills and
 * restores it through the two pairs of copy methods.
 */
package selmevo.turnblocks.Definitions;

import selmevo.turnblocks.blocks.BlockLinkEntity;
import selmevo.turnblocks.data.BlockLink;

public class BlockLinkState {
    public int RowIndex;
    public int ColIndex;
    public int ConnectedRowIndex;
    public int ConnectedColIndex;
    public float X;
    public float Y;
    public float AngleDegreesCW;

    public void CopyFromBlockLink(BlockLink blockLink) {
        this.RowIndex = blockLink.RowIndex;
        this.ColIndex = blockLink.ColIndex;
        this.ConnectedRowIndex = blockLink.ConnectedRowIndex;
        this.ConnectedColIndex = blockLink.ConnectedColIndex;
    }

    public void CopyToBlockLink(BlockLink blockLink) {
        blockLink.RowIndex = this.RowIndex;
        blockLink.ColIndex = this.ColIndex;
        blockLink.ConnectedRowIndex = this.ConnectedRowIndex;
        blockLink.ConnectedColIndex = this.ConnectedColIndex;
    }

    public void CopyFromBlockLinkEntity(BlockLinkEntity blockLinkEntity) {
        this.X = blockLinkEntity.getX();
        this.Y = blockLinkEntity.getY();
        this.AngleDegreesCW = blockLinkEntity.getRotation();
    }

    /**
     * Unlike the ball and block versions, restoring a link only sets the entity transform and
     * calls no physics update afterwards.
     */
    public void CopyToBlockLinkEntity(BlockLinkEntity blockLinkEntity) {
        blockLinkEntity.setX(this.X);
        blockLinkEntity.setY(this.Y);
        blockLinkEntity.setRotation(this.AngleDegreesCW);
    }

}
