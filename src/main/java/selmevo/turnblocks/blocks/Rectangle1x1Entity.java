/*
 * Builds a one-cell block that shows the locked or unlocked 1x1 texture from the current world's
 * resources, stretched to one grid cell. Its single relative cell is all RectangleEntityBase needs
 * to build the physics body and run the drag-box overlap test.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Rectangle1x1Entity extends RectangleEntityBase {

	/**
	 * Shared by every instance: one cell at the block's own origin, so rotating it never moves the
	 * cell it covers.
	 */
	static CellPosition[] RelativeCellPositions = { new CellPosition(0, 0) };


	public Rectangle1x1Entity(Block blockData, Vector2 blockCenterPosition,
			IGameSceneServices sceneServices) {
		super(blockData, blockCenterPosition, sceneServices);

		EntityGridResolver gridResolver = sceneServices.GetGameBoard().GetGridResolver();
		WorldResourceBase resources = WorldResourceBase.Get(sceneServices.GetWorldType());
		
		ITextureRegion texRegion = blockData.IsLocked ? resources.Block1x1LockedType1 :
			resources.Block1x1Type1;
		Sprite sprite = new Sprite(0, 0, gridResolver.cellWidth, gridResolver.cellHeight, 
				texRegion, ResourceManager.Get().Vbo);
		attachChild(sprite);
	}

	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}


}
