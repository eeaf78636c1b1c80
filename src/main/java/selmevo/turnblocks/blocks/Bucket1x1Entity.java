/*
 * Builds a single-cell block showing a skeleton sprite chosen by colour, which shakes sideways
 * after random pauses. RectangleEntityBase gets the cell layout through GetRelativeCellPositions
 * and gets four corner pins from AddLockPins. BeginBucketExplode hides the block sprite. It then
 * adds an exploding copy and a looping skeleton animation to the game's top layer, both placed at
 * this entity's x and y.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Resources.PhysicsBodyDataManager;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.framework.AnimationSequence;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.ExplodingSprite;
import selmevo.turnblocks.framework.Polygon;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Bucket1x1Entity extends RectangleEntityBase {

	/**
	 * One cell at offset (0, 0). The static array is shared by every instance and is returned as
	 * is.
	 */
	static CellPosition[] RelativeCellPositions = 
		{
		new CellPosition(0, 0),
		};
	Sprite sprite;
	
	public Bucket1x1Entity(Block block, Vector2 center, IGameSceneServices gameSceneServices) {
		super(block, center, gameSceneServices);
		
		EntityGridResolver entityGridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		ITextureRegion texture = null;
		// If ColorCode is not one of the three colours, texture stays null.
		switch(block.ColorCode) {
		case Color1:
			texture = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkeletonBlock1x1Type1;
			break;
		case Color2:
			texture = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkeletonBlock1x1Type2;
			break;
		case Color3:
			texture = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkeletonBlock1x1Type3;
			break;
		}
		sprite = new Sprite(0, 0, entityGridResolver.cellWidth, entityGridResolver.cellHeight, texture, ResourceManager.Get().Vbo);
		// The loop runs forever. It waits 5 to 12 seconds, then shakes five times. Each shake
		// moves +5, -10, then +5 pixels in x over 0.15 s, so the net move is zero and the sprite
		// ends where it started.
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(MathUtil.NextRand(5, 12)) {
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								// Drawing a new duration when the delay finishes means the next
								// pass of the outer loop waits a different random time.
								mDuration = MathUtil.NextRand(5, 12);
							}			
						},
						new LoopEntityModifier(
								new SequenceEntityModifier(
										new MoveByModifier(0.05f, 5, 0),
										new MoveByModifier(0.05f, -10, 0),
										new MoveByModifier(0.05f, 5, 0)), 5))));
		
		this.attachChild(sprite);
	}

	@Override
	protected void AddLockPins() {
		// Adds one pin toward each diagonal corner of the single cell. The sign pair picks the
		// corner.
		AddPin(RelativeCellPositions[0], 1, 1);
		AddPin(RelativeCellPositions[0], 1, -1);
		AddPin(RelativeCellPositions[0], -1, -1);
		AddPin(RelativeCellPositions[0], -1, 1);
	}

	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}

	public void BeginBucketExplode() {
		//hide the block sprite
		sprite.setVisible(false);
		
		EntityGridResolver entityGridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		//attach an exploding sprite to the top layer
		ArrayList<Polygon> bodies = PhysicsBodyDataManager.Get().WorldSkeletonBlockParts.
				GetRigidBodies("World0Skeleton1");
		WorldResourceBase worldResourceBase = WorldResourceBase.Get(gameSceneServices.GetWorldType());
		ExplodingSprite explodingSprite = new ExplodingSprite(this.getX(), this.getY(), 
				entityGridResolver.cellWidth, entityGridResolver.cellHeight, 
				worldResourceBase.SkeletonBlock1x1Type1, bodies);
		gameSceneServices.AttachChildToGameTopLayer(explodingSprite);
		explodingSprite.BeginExplode();
		
		//create an animated skeleton on the top layer
		ITiledTextureRegion texture = null;
		switch(Block.ColorCode) {
		case Color1:
			texture = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkeletonAnimType1;
			break;
		case Color2:
			texture = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkeletonAnimType2;
			break;
		case Color3:
			texture = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkeletonAnimType3;
			break;
		}
		// The animation is two cells plus two margins tall and is raised by half a cell height.
		// Its lower edge therefore sits half a cell height plus one margin below the block centre.
		// A ColorCode outside the three cases leaves texture null, and getTileCount below is
		// called on it.
		AnimatedSprite animatedSprite = new AnimatedSprite(
				this.getX(), this.getY() + entityGridResolver.cellHeight / 2, 
				entityGridResolver.cellWidth, (entityGridResolver.cellHeight + entityGridResolver.margin) * 2, 
				texture, ResourceManager.Get().Vbo);
		gameSceneServices.AttachChildToGameTopLayer(animatedSprite);

		int n = texture.getTileCount();
		// Plays frames forward from 0 to n-1, then appends a reverse run from n-1 to 0 with a
		// different third argument, and repeats. With n = 4 the frame order is 0,1,2,3,3,2,1,0.
		AnimationSequence animationSequence = new AnimationSequence(0, n - 1, 12).
				Append(n - 1, 0, 24);
		animatedSprite.animate(animationSequence.GetDurations(), animationSequence.GetFrames(), true);

	}
}
