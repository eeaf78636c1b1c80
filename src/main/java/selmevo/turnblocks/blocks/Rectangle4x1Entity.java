/*
 * Builds a four-cell straight block, always drawn with the Block4x1Type1 texture whatever IsLocked
 * is. Its four relative cells give RectangleEntityBase four physics boxes and the cells used for
 * drag-box overlap.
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

public class Rectangle4x1Entity extends RectangleEntityBase {

	static CellPosition[] RelativeCellPositions = 
		{ new CellPosition(0, 0), new CellPosition(0, 1), 
		  new CellPosition(0, 2), new CellPosition(0, 3) };


	ReusablePhysicsConnector[] physicsConnectors;

	public Rectangle4x1Entity(Block block, Vector2 blockCenterPosition,
			IGameSceneServices sceneServices) {
		super(block, blockCenterPosition, sceneServices);


		EntityGridResolver gridResolver = sceneServices.GetGameBoard().GetGridResolver();
		WorldResourceBase resources = WorldResourceBase.Get(sceneServices.GetWorldType());
		
		ITextureRegion texRegion = resources.Block4x1Type1;
		// The offset of one and a half cells plus three margins centres the sprite between the
		// second and third cells. The width covers four cells plus six margins: with cellWidth 100
		// and margin 4 the offset is 158 and the width 424.
		Sprite sprite = new Sprite(gridResolver.cellWidth * 1.5f + gridResolver.margin * 3, 0, 
				gridResolver.cellWidth * 4 + gridResolver.margin * 6, gridResolver.cellHeight, 
				texRegion, ResourceManager.Get().Vbo);
		attachChild(sprite);
	}

	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;		
	}




}
