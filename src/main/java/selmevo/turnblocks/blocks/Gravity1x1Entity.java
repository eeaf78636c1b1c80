/*
 * Builds a single-cell block that shows one fixed texture. It reports SpecialRotation.Gravity
 * through GetSpecialRotation so that callers can treat it as a gravity block.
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

public class Gravity1x1Entity extends RectangleEntityBase {

	/**
	 * One cell at offset (0, 0). The static array is shared by every instance.
	 */
	static CellPosition[] RelativeCellPositions = 
			{
			new CellPosition(0, 0),
			};
	
	public Gravity1x1Entity(Block block, Vector2 center, IGameSceneServices gameSceneServices) {
		super(block, center, gameSceneServices);

		EntityGridResolver entityGridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		WorldResourceBase worldResourceBase = WorldResourceBase.Get(gameSceneServices.GetWorldType());

		// The texture is the same for every ColorCode; this block has no colour switch.
		ITextureRegion texture = worldResourceBase.BlockGravity1x1Type1;
		Sprite sprite = new Sprite(0, 0, entityGridResolver.cellWidth, entityGridResolver.cellHeight, texture, ResourceManager.Get().Vbo);
		this.attachChild(sprite);		
	}
	
	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}

	@Override
	public SpecialRotation GetSpecialRotation() {
		return SpecialRotation.Gravity;
	}
}
