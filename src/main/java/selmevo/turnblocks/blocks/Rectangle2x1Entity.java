/*
 * Builds a two-cell straight block. The constructor picks the locked or unlocked 2x1 texture and
 * attaches one sprite stretched across both cells. RectangleEntityBase turns the two relative
 * cells into two physics boxes and uses them for the drag-box overlap test.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.ReusablePhysicsConnector;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Rectangle2x1Entity extends RectangleEntityBase {

	/**
	 * Cells are listed in the order their physics connectors are created and later updated.
	 */
	static CellPosition[] RelativeCellPositions = 
		{ new CellPosition(0, 0), new CellPosition(0, 1) };


	ReusablePhysicsConnector[] physicsConnectors;

	public Rectangle2x1Entity(Block block, Vector2 blockCenterPosition,
			IGameSceneServices sceneServices) {
		super(block, blockCenterPosition, sceneServices);

		EntityGridResolver gridResolver = sceneServices.GetGameBoard().GetGridResolver();
		WorldResourceBase resources = WorldResourceBase.Get(sceneServices.GetWorldType());
		
		ITextureRegion texRegion = block.IsLocked ? resources.Block2x1LockedType1 :
			resources.Block2x1Type1;		
		// The sprite is shifted by half a cell plus one margin so it sits between the two cells,
		// and it spans two cells and two margins. With cellWidth 100 and margin 4 that gives an
		// offset of 54 and a width of 208.
		Sprite sprite = new Sprite(gridResolver.cellWidth / 2 + gridResolver.margin, 0, 
				(gridResolver.cellWidth + gridResolver.margin) * 2, gridResolver.cellHeight, 
				texRegion, ResourceManager.Get().Vbo);
		attachChild(sprite);
	}



	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}



}
