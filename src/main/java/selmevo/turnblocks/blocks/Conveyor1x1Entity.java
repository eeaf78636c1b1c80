/*
 * Builds a single-cell conveyor block that loops an animation whose frame direction follows the
 * block's IsCCW flag. It keeps the base fixture settings except that friction is set to zero, and
 * it adds four corner lock pins.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.data.Conveyor1x1;
import selmevo.turnblocks.framework.AnimationSequence;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Conveyor1x1Entity extends RectangleEntityBase {
	static CellPosition[] RelativeCellPositions = 
		{
		new CellPosition(0, 0),
		};
	public Conveyor1x1 Conveyor1x1;
	
	public Conveyor1x1Entity(Block block, Vector2 center, IGameSceneServices gameSceneServices) {
		super(block, center, gameSceneServices);
		// The block must be a Conveyor1x1; any other Block subtype throws ClassCastException here.
		Conveyor1x1 = (Conveyor1x1) block;
		EntityGridResolver entityGridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		ITiledTextureRegion texture = WorldResourceBase.Get(gameSceneServices.GetWorldType()).Conveyor1x1AnimType1;
		AnimatedSprite sprite = new AnimatedSprite(0, 0, entityGridResolver.cellWidth, 
				entityGridResolver.cellHeight, texture, ResourceManager.Get().Vbo); 
		int n = texture.getTileCount();
		AnimationSequence animationSequence;
		// When IsCCW is true the frames run 0 to n-1; otherwise they run n-1 to 0. The animation
		// therefore turns in the direction the flag states.
		if(Conveyor1x1.IsCCW)
			animationSequence = new AnimationSequence(0, n - 1, 30);
		else
			animationSequence = new AnimationSequence(n - 1, 0, 30);
		sprite.animate(animationSequence.GetDurations(), animationSequence.GetFrames(), true);
		
		this.attachChild(sprite);
	}
	
	@Override
	protected FixtureDef PrepareFixtureDef() {
		//Use same fixtures def as the base but override friction
		FixtureDef fixtureDef = super.PrepareFixtureDef();
		// Only friction is changed; every other field comes from the base definition.
		fixtureDef.friction = 0;
		return fixtureDef;
	}

	@Override
	protected void AddLockPins() {
		// Adds one pin toward each diagonal corner of the single cell.
		AddPin(RelativeCellPositions[0], 1, 1);
		AddPin(RelativeCellPositions[0], 1, -1);
		AddPin(RelativeCellPositions[0], -1, -1);
		AddPin(RelativeCellPositions[0], -1, 1);
	}

	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}
}
