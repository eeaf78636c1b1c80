/*
 * Saves and restores a whole board. Each CopyFrom method clears its list and appends one state per
 * entity, and the matching CopyTo method writes the states back by index. A restore is only
 * correct when it gets the same entities in the same order as the snapshot, so the entity lists
 * must stay stable between the two calls. CurrentMoveCount is carried alongside but is not set in
 * this class.
 */
package selmevo.turnblocks.Definitions;

import selmevo.turnblocks.blocks.BallEntity;
import selmevo.turnblocks.blocks.BlockEntity;
import selmevo.turnblocks.blocks.BlockLinkEntity;

import java.util.ArrayList;

public class BoardState {
    /**
     * Package-private lists holding the last snapshot, one state per entity in list order.
     */
    ArrayList<BlockState> blockStates;
    ArrayList<BallState> ballStates;
    ArrayList<BlockLinkState> blockLinkStates;

    public int CurrentMoveCount;
    public BoardState() {
        blockStates = new ArrayList<BlockState>();
        ballStates = new ArrayList<BallState>();
        blockLinkStates = new ArrayList<BlockLinkState>();
    }

    public void CopyFromBlockEntities(ArrayList<BlockEntity> blockEntities)
    {
        // Clearing first means a new snapshot replaces the old one instead of adding to it.
        this.blockStates.clear();
        for(BlockEntity blockEntity : blockEntities)
        {
            BlockState blockState = new BlockState();
            blockState.CopyFromBlock(blockEntity.Block);
            blockState.CopyFromBlockEntity(blockEntity);
            this.blockStates.add(blockState);
        }
    }

    public void CopyToBlockEntities(ArrayList<BlockEntity> blockEntities)
    {
        // Loops over the entity list, not the saved states. With more entities than states, get
        // throws IndexOutOfBoundsException, and with fewer, the extra states are ignored; for
        // example, 3 saved states and 4 entities fail at index 3.
        for(int blockIndex =0 ; blockIndex < blockEntities.size() ; blockIndex++ )
        {
            BlockState blockState = this.blockStates.get(blockIndex);
            BlockEntity blockEntity = blockEntities.get(blockIndex);
            blockState.CopyToBlock(blockEntity.Block);
            blockState.CopyToBlockEntity(blockEntity);
        }
    }


    public void CopyFromBallEntities(ArrayList<BallEntity> ballEntities)
    {
        this.ballStates.clear();
        for(BallEntity ballEntity : ballEntities)
        {
            BallState ballState = new BallState();
            ballState.CopyFromBall(ballEntity.Ball);
            ballState.CopyFromBallEntity(ballEntity);
            // The entity keeps a reference to this same state object, so changes made to it are
            // seen both here and through the entity.
            ballEntity.lastBallState = ballState;
            this.ballStates.add(ballState);
        }
    }

    public void CopyToBallEntities(ArrayList<BallEntity> ballEntities)
    {
        for(int ballIndex =0 ; ballIndex < ballEntities.size() ; ballIndex++ )
        {
            BallState ballState = this.ballStates.get(ballIndex);
            BallEntity ballEntity = ballEntities.get(ballIndex);
            ballState.CopyToBall(ballEntity.Ball);
            ballState.CopyToBallEntity(ballEntity);
        }
    }


    public void CopyFromBlockLinkEntities(ArrayList<BlockLinkEntity> blockLinkEntities)
    {
        this.blockLinkStates.clear();
        for(BlockLinkEntity blockLinkEntity : blockLinkEntities)
        {
            BlockLinkState blockLinkState = new BlockLinkState();
            blockLinkState.CopyFromBlockLink(blockLinkEntity.BlockLink);
            blockLinkState.CopyFromBlockLinkEntity(blockLinkEntity);
            this.blockLinkStates.add(blockLinkState);
        }
    }

    public void CopyToBlockLinkEntities(ArrayList<BlockLinkEntity> blockLinkEntities)
    {
        for(int blockLinkIndex =0 ; blockLinkIndex < blockLinkEntities.size() ; blockLinkIndex++ )
        {
            BlockLinkState blockLinkState = this.blockLinkStates.get(blockLinkIndex);
            BlockLinkEntity blockLinkEntity = blockLinkEntities.get(blockLinkIndex);
            blockLinkState.CopyToBlockLink(blockLinkEntity.BlockLink);
            blockLinkState.CopyToBlockLinkEntity(blockLinkEntity);
        }
    }

}
