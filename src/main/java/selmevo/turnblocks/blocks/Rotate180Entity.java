/*
 * Builds a single-cell block drawn with the Block1801x1Type1 texture and reports itself as a
 * 180-degree special rotation. The physics box and drag-box overlap come from RectangleEntityBase
 * using the one relative cell.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Definitions.SpecialRotation;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.sprite.Sprite;

public class Rotate180Entity extends RectangleEntityBase {

	static CellPosition[] RelativeCellPositions = { new CellPosition(0, 0) };


	public Rotate180Entity(Block blockData, Vector2 blockCenterPosition,
			IGameSceneServices sceneServices) {
		super(blockData, blockCenterPosition, sceneServices);

		EntityGridResolver gridResolver = sceneServices.GetGameBoard().GetGridResolver();
		WorldResourceBase resources = WorldResourceBase.Get(sceneServices.GetWorldType());
		
		// The sprite is created at the texture's own size and then resized to the cell width by
		// MathUtil.SetScaledSize, where other blocks pass the cell size directly.
		Sprite sprite = new Sprite(0, 0, 
				resources.Block1801x1Type1, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(sprite, gridResolver.cellWidth);
		attachChild(sprite);
	}

	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}
	

    /**
     * Tells callers that this block applies a 180-degree rotation.
     */
    @Override
    public SpecialRotation GetSpecialRotation() {
        return SpecialRotation.Rotate180;
    }	


}
