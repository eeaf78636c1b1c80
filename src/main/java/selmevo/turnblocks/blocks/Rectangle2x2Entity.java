/*
 * Builds a square block covering a 2x2 group of cells. It always uses the Block2x2Type1 texture,
 * whatever IsLocked is. RectangleEntityBase makes one physics box per listed cell and maps each
 * cell through the block's orientation for drag-box tests.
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

public class Rectangle2x2Entity extends RectangleEntityBase {

	/**
	 * The four cells go around the square, and this order sets the index of each physics
	 * connector.
	 */
	static CellPosition[] RelativeCellPositions = 
		{ new CellPosition(0, 0), new CellPosition(0, 1), 
		  new CellPosition(1, 1), new CellPosition(1, 0) };


	ReusablePhysicsConnector[] physicsConnectors;

	public Rectangle2x2Entity(Block block, Vector2 blockCenterPosition,
			IGameSceneServices sceneServices) {
		super(block, blockCenterPosition, sceneServices);

		EntityGridResolver gridResolver = sceneServices.GetGameBoard().GetGridResolver();
		WorldResourceBase resources = WorldResourceBase.Get(sceneServices.GetWorldType());
		
		ITextureRegion texRegion = resources.Block2x2Type1;
		// Both offsets are half a cell plus one margin, which centres the sprite over the four
		// cells. The size covers two cells and two margins on each axis: cellWidth 100 with margin
		// 4 gives an offset of 54 and a width of 208.
		Sprite sprite = new Sprite(
				gridResolver.cellWidth / 2 + gridResolver.margin, 
				gridResolver.cellHeight / 2 + gridResolver.margin, 
				(gridResolver.cellWidth + gridResolver.margin) * 2,
				(gridResolver.cellHeight + gridResolver.margin) * 2,
				texRegion, ResourceManager.Get().Vbo);
		attachChild(sprite);
	}

	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}




}
