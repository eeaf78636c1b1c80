/*
 * Builds a three-cell straight block that picks the locked or unlocked 3x1 texture and draws it as
 * one sprite across all three cells. RectangleEntityBase creates a physics box for each of the
 * three relative cells and tests them against drag boxes.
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

public class Rectangle3x1Entity extends RectangleEntityBase {

	static CellPosition[] RelativeCellPositions = 
		{ new CellPosition(0, 0), new CellPosition(0, 1), new CellPosition(0, 2) };


	ReusablePhysicsConnector[] physicsConnectors;


	public Rectangle3x1Entity(Block block, Vector2 blockCenterPosition,
			IGameSceneServices sceneServices) {
		super(block, blockCenterPosition, sceneServices);

		EntityGridResolver gridResolver = sceneServices.GetGameBoard().GetGridResolver();
		WorldResourceBase resources = WorldResourceBase.Get(sceneServices.GetWorldType());
		
		ITextureRegion texRegion = block.IsLocked ? resources.Block3x1LockedType1 :
			resources.Block3x1Type1;	
		
		// The offset of one cell plus two margins puts the sprite's middle on the centre cell. The
		// width covers three cells plus four margins: with cellWidth 100 and margin 4 the offset
		// is 108 and the width 316.
		Sprite sprite = new Sprite(gridResolver.cellWidth + gridResolver.margin * 2, 0, 
				gridResolver.cellWidth * 3 + gridResolver.margin * 4, gridResolver.cellHeight, 
				texRegion, ResourceManager.Get().Vbo);
		attachChild(sprite);
	}

	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}

	
}
