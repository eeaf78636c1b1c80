/*
 * Builds a single-cell block drawn with the BlockCCW1x1Type1 texture, whether or not it is locked,
 * and reports a counter-clockwise special rotation. RectangleEntityBase supplies its one physics
 * box and its drag-box overlap test from the single relative cell.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Definitions.SpecialRotation;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class RotateCCW1x1Entity extends RectangleEntityBase {

	static CellPosition[] RelativeCellPositions = { new CellPosition(0, 0) };


	public RotateCCW1x1Entity(Block blockData, Vector2 blockCenterPosition,
			IGameSceneServices sceneServices) {
		super(blockData, blockCenterPosition, sceneServices);

		EntityGridResolver gridResolver = sceneServices.GetGameBoard().GetGridResolver();
		WorldResourceBase resources = WorldResourceBase.Get(sceneServices.GetWorldType());
		
		ITextureRegion texRegion = resources.BlockCCW1x1Type1;
		// The sprite is stretched to exactly one cell's width and height.
		Sprite sprite = new Sprite(0, 0, gridResolver.cellWidth, gridResolver.cellHeight, 
				texRegion, ResourceManager.Get().Vbo);
		attachChild(sprite);
	}

	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}
	

    /**
     * Tells callers that this block applies a counter-clockwise rotation.
     */
    @Override
    public SpecialRotation GetSpecialRotation() {
        return SpecialRotation.RotateCCW;
    }	


}
