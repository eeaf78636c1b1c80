/*
 * Gives every rectangular block its physics and its hit tests, and subclasses only supply a list
 * of cell offsets relative to the block. CreatePhysics attaches one invisible cover entity per
 * cell, each tied to its own box body through a connector. OverlapStateWithDragBox rotates and
 * moves each offset onto board coordinates and compares it with the drag rectangle.
 * UpdatePhysicsBodiesAfterRotate walks the connectors built by CreatePhysics, so it must only run
 * after CreatePhysics.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Definitions.OverlapState;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.data.CellPositionPool;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.ReusablePhysicsConnector;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;

public abstract class RectangleEntityBase extends BlockEntity {


	/**
	 * Holds one connector per relative cell, in the same order as the cell list; CreatePhysics
	 * fills it.
	 */
	ReusablePhysicsConnector[] physicsConnectors;

	public RectangleEntityBase(Block blockData, Vector2 blockCenterPosition,
			IGameSceneServices sceneServices) {
		super(blockData, blockCenterPosition, sceneServices);
	}


	@Override
	protected void CreatePhysics() {
		CellPosition[] cells = GetRelativeCellPositions();
		physicsConnectors = new ReusablePhysicsConnector[cells.length];
		
		EntityGridResolver gridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		
		for (int i = 0; i < cells.length; ++i) {
			CellPosition cell = cells[i];
			// The cover entity sits at the cell's offset in box units from the block origin, and
			// its body follows it.
			Entity coverCell = new Entity( 
					gridResolver.cellBoxWidth * cell.Col, 
					gridResolver.cellBoxHeight * cell.Row, 
					gridResolver.cellBoxWidth, 					
					gridResolver.cellBoxHeight);
			attachChild(coverCell);

			Body body = CreateBoxBody(coverCell);
			// Tags the body with this entity.
			body.setUserData(this);
			
			physicsConnectors[i] = ReusablePhysicsConnector.Get(coverCell, body);
			float angle = Block.BlockOrientation.GetAngleRadiansCCW();
			// Sets the body's angle from the current orientation straight away, not waiting for
			// the first rotation.
			physicsConnectors[i].UpdateToBody(angle);
		}
	}

	@Override
	public OverlapState OverlapStateWithDragBox(CellPosition dragStartCell, CellPosition dragEndCell) {
		CellPosition[] cells = GetRelativeCellPositions();
		// Stays null if the cell list is empty.
		OverlapState keepOverlapState = null;
		
		// One pooled position is reused for every cell and handed back after the loop.
		CellPosition mapPosition = CellPositionPool.obtain();
		for (CellPosition relativeCellPos : cells) {
			FindCellPositionAbsolute(relativeCellPos, mapPosition);

			// The first cell sets the state. As soon as any later cell differs, the block counts
			// as Intersect and the loop stops. For example, a 2x1 block with one cell inside the
			// drag box and one outside gives Intersect.
			if (keepOverlapState == null) {
				keepOverlapState = FindOverlapState(mapPosition, dragStartCell, dragEndCell);
			} else {
				OverlapState cellOverlapState = FindOverlapState(mapPosition, dragStartCell, dragEndCell);
				if (cellOverlapState != keepOverlapState) {
					keepOverlapState = OverlapState.Intersect;
					break;
				}				
			}
		}
		CellPositionPool.recycle(mapPosition);
	
		return keepOverlapState;
	}

	/**
	 * Returns Inside only when both the column and the row pass MathUtil.OnOrBetween against the
	 * drag start and end; otherwise it returns Outside.
	 */
	OverlapState FindOverlapState(CellPosition blockPos, CellPosition dragStartCell, CellPosition dragEndCell) {
		OverlapState keepOverlapState = OverlapState.Outside;
		
		if (MathUtil.OnOrBetween(blockPos.Col, dragStartCell.Col, dragEndCell.Col) &&
				MathUtil.OnOrBetween(blockPos.Row, dragStartCell.Row, dragEndCell.Row)) {
			keepOverlapState = OverlapState.Inside;
		}
		
		return keepOverlapState;
	}

	/**
	 * Rotates the offset for the block's orientation, then adds the block's RowIndex and ColIndex.
	 * For relative Row 0, Col 1, D90 passes (1, 0) to Set and D180 passes (0, -1) before the
	 * translation.
	 */
	private void FindCellPositionAbsolute(CellPosition relativeCellPos, 
			CellPosition cellAbsolute) {
		switch (Block.BlockOrientation) {
		case D0:
			cellAbsolute.Set(relativeCellPos.Row, relativeCellPos.Col);
			break;
		case D90:
			cellAbsolute.Set(relativeCellPos.Col, -relativeCellPos.Row);
			break;
		case D180:
			cellAbsolute.Set(-relativeCellPos.Row, -relativeCellPos.Col);
			break;
		case D270:
			cellAbsolute.Set(-relativeCellPos.Col, relativeCellPos.Row);
			break;
		}
		cellAbsolute.Row += Block.RowIndex;
		cellAbsolute.Col += Block.ColIndex;
	}

	@Override
	public void UpdatePhysicsBodiesAfterRotate() {
		float angle = Block.BlockOrientation.GetAngleRadiansCCW();
		
		for (ReusablePhysicsConnector physicsConnector : physicsConnectors) {
			physicsConnector.UpdateToBody(angle);
		}
	}

	
	
	/**
	 * Offsets are relative to the block's origin cell, and each subclass here lists (0, 0) first.
	 * Both CreatePhysics and the overlap test read this list.
	 */
	protected abstract CellPosition[] GetRelativeCellPositions();

}
