/*
 * Represents one ball on the board as a dynamic Box2D circle body joined to its sprites through a
 * physics connector. The constructor picks the skull texture by colour, adds a looping idle yawn
 * animation in four of the world types, creates the body at the ball's cell centre, and attaches
 * an explosion particle system. Each frame, onManagedUpdate tracks vertical acceleration for a
 * landing sound, counts how long the ball has been nearly still, and pushes it sideways while
 * conveyor distance remains. Contacts with another ball or with spikes explode the ball, and the
 * level fails one second later. Callers call BeginSettleChecking, poll IsSettled, then call
 * UpdateSettledPosition to write the ball's grid cell back into Ball.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Definitions.BallState;
import selmevo.turnblocks.Definitions.GameBoardState;
import selmevo.turnblocks.Definitions.OverlapState;
import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Definitions.Theme;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Effects.BallExplodeParticleSystem;
import selmevo.turnblocks.Elements.IPhysicsBoundEntity;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.data.Ball;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.data.CellPositionPool;
import selmevo.turnblocks.framework.AnimationSequence;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.GameElementHelper;
import selmevo.turnblocks.framework.PhysicsBoundEntity;
import selmevo.turnblocks.framework.ReusablePhysicsConnector;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class BallEntity extends PhysicsBoundEntity {
	public Ball						Ball;
	/**
	 * Guards Explode so the fade, particles, sound and level-failed callback happen once per ball.
	 */
	boolean							hasExploded;
	AnimatedSprite					yawnAnimation;
	Sprite							ballFrame;
	float							radius;
	public Bucket1x1Entity			bucketEntity;
	ReusablePhysicsConnector		physicsConnector;
	Body							body;
	double							lastImpulseAngle			= 0;
	/**
	 * Pixels the conveyor still has to push the ball. It shrinks by the ball's travel in the
	 * forceSign direction, and the push stops once it is zero or below.
	 */
	float							distanceRemainingAfterConveyor;
	/**
	 * forceSign is -1 or +1 and is set from the conveyor's IsCCW flag; forceX is recomputed every
	 * pushing frame.
	 */
	float							forceX, forceSign;
	protected IGameSceneServices	gameSceneServices;
	/**
	 * Seconds of continuous slow movement. Any frame faster than the threshold in onManagedUpdate
	 * resets it to zero.
	 */
	float							settledTime;
	public BallState				lastBallState;
	boolean							yawnDisabled;
	BallExplodeParticleSystem		ballExplodeParticleSystem;
	/**
	 * lastX is the x at the end of the previous update, used to measure per-frame travel for the
	 * conveyor countdown. prevVelocityY is last frame's vertical body velocity in meters per
	 * second.
	 */
	float							lastX, prevVelocityY;
	/**
	 * Seconds left during which another surface-hit sound is suppressed.
	 */
	float							surfaceHitDetectionTimeout;
	/**
	 * Smoothed vertical acceleration in pixels per second squared, kept across frames by
	 * CheckForHitOnSurface.
	 */
	float							accelerationY;
	/**
	 * One definition shared by every ball; CreateCircleBody sets all of its fields before each
	 * body is created.
	 */
	static FixtureDef				fixtureDef					= new FixtureDef();

	public BallEntity(Ball ball, IGameSceneServices gameSceneServices) {
		this.Ball = ball;
		this.gameSceneServices = gameSceneServices;
		EntityGridResolver gridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		radius = gridResolver.ballRadius;

		// Ball image setup
		{	
			ITextureRegion skullTextureRegion = null;
			switch (ball.ColorCode)
			{
			case Color1:
				skullTextureRegion = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkullType1;
				break;
			case Color2:
				skullTextureRegion =  WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkullType2;
				break;
			case Color3:
				skullTextureRegion = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkullType3;
				break;
			default:
				break;
			}
			ballFrame = new Sprite(0, 0, skullTextureRegion, ResourceManager.Get().Vbo);
			MathUtil.SetScaledSize(ballFrame, gridResolver.ballRadius * 2);
			attachChild(ballFrame);
		}
		
		// yawn animation
		if (gameSceneServices.GetWorldType() == WorldType.World0 ||
				gameSceneServices.GetWorldType() == WorldType.World1 ||
				gameSceneServices.GetWorldType() == WorldType.World2 ||
				gameSceneServices.GetWorldType() == WorldType.World3)
		{
			// Frames and durations from this sequence are passed to AnimatedSprite.animate, which
			// reads the durations as milliseconds per frame.
			final AnimationSequence yawnAnimSequence = new AnimationSequence(6, 13, 70).Repeat(13, 1400);
			yawnAnimSequence.Append(13, 6, 70);
			// While the idle animation exists, the animated sprite is what is shown; Explode still
			// fades both sprites.
			ballFrame.setVisible(false);
			ITiledTextureRegion textureRegion = null;
			switch (ball.ColorCode)
			{
			case Color1:
				textureRegion = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkullAnimType1;
				break;
			case Color2:
				textureRegion =  WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkullAnimType2;
				break;
			case Color3:
				textureRegion = WorldResourceBase.Get(gameSceneServices.GetWorldType()).SkullAnimType3;
				break;
			default:
				break;
			}
			yawnAnimation = new AnimatedSprite(0, 0, textureRegion, ResourceManager.Get().Vbo);
			MathUtil.SetScaledSize(yawnAnimation, ballFrame.getHeight());
			attachChild(yawnAnimation);

			// The first wait is a random 3 to 8 seconds. Each time it ends, the yawn plays once
			// (loop false), and mDuration is set to a random 6 to 12 seconds for the next round.
			// After BeginLaughingAnimation sets yawnDisabled, the delay keeps looping but plays
			// nothing and keeps its last duration.
			IEntityModifier modifier = new LoopEntityModifier(new DelayModifier(MathUtil.NextRand(3f, 8f))
			{
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					if (!yawnDisabled) {
						yawnAnimation.animate(yawnAnimSequence.GetDurations(), yawnAnimSequence.GetFrames(), false);
						mDuration = MathUtil.NextRand(6f, 12f);
					}
				}
			});
			registerEntityModifier(modifier);
		}

		// The body starts at the centre of the ball's grid cell and uses the resolver's physics
		// radius, not the drawn radius.
		Vector2 loc = gridResolver.GetCellCenter(ball.RowIndex, ball.ColIndex);
		CreateCircleBody(loc, gridResolver.ballPhysicsRadius);
		// Links this entity to its body. DisablePhysics unregisters this same connector instance.
		physicsConnector = ReusablePhysicsConnector.Get(this, body);
		gameSceneServices.GetPhysicsWorld().registerPhysicsConnector(physicsConnector);

		// attach destroy particle system
		ballExplodeParticleSystem = new BallExplodeParticleSystem(Theme.GetColor(ball.ColorCode));
		gameSceneServices.AttachChildToGameSceneOverlay(ballExplodeParticleSystem);
	}

	/**
	 * The static fixture is reused, so every field is reset here. Zero restitution stops bouncing,
	 * friction 1 gives grip on blocks, and the high linear and angular damping make the ball come
	 * to rest quickly. The category and mask bits decide which fixtures the ball collides with.
	 */
	protected void CreateCircleBody(Vector2 center, float radius) {
		fixtureDef.density = 1;
		fixtureDef.restitution = 0;
		fixtureDef.friction = 1;
		fixtureDef.isSensor = false;

		Filter filter = fixtureDef.filter;
		filter.categoryBits = GameElementHelper.CatagoryBitBall;
		filter.maskBits = GameElementHelper.MaskBitsBall;
		filter.groupIndex = 0;

		body = PhysicsFactory.createCircleBody(gameSceneServices.GetPhysicsWorld(), center.x, center.y,
				radius, BodyDef.BodyType.DynamicBody, fixtureDef);

		body.setLinearDamping(5.5f);
		body.setAngularDamping(3.5f);

		// used for collision detection
		body.setUserData(this);
	}
	
	/**
	 * Maps the ball's pixel position to a grid cell, then uses that cell's overlap test. Both
	 * pooled objects are obtained and recycled within this call.
	 */
	public OverlapState OverlapStateWithDragBox(CellPosition dragStartCell, CellPosition dragEndCell) {
		// use cell position to find the overlap state
		CellPosition cell = CellPositionPool.obtain();
		Vector2 ballPos = Vector2Pool.obtain(getX(), getY());
		EntityGridResolver gridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		gridResolver.FindCellAt(ballPos, cell);
		Vector2Pool.recycle(ballPos);
		OverlapState state = cell.OverlapStateWithDragBox(dragStartCell, dragEndCell);
		CellPositionPool.recycle(cell);
		return state;	
	}

	/**
	 * Cancels any remaining conveyor push after the board has rotated.
	 */
	public void ResetStateAfterRotation() {
		distanceRemainingAfterConveyor = 0;
	}

	/**
	 * Moves the body to the entity, passing its rotation as radians with the sign flipped.
	 * Resetting lastX stops the next conveyor step from counting this jump as travel.
	 */
	public void UpdatePhysicsPosition() {
		physicsConnector.UpdateToBody(-MathUtils.degToRad(getRotation()));
		distanceRemainingAfterConveyor = 0;
		lastX = getX();
	}
	
	/**
	 * Restarts the settle timer that IsSettled reads.
	 */
	public void BeginSettleChecking() {
		settledTime = 0;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		CheckForHitOnSurface(pSecondsElapsed);
		
		// settledTime (velocity converted from meters to pixels)
		if (body.getLinearVelocity().len() * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT < (radius * 0.2f)) {
			settledTime += pSecondsElapsed;
		}
		else {
			settledTime = 0;
		}

		// The push is paused during the board's rotation animation; the remaining distance keeps
		// its value until then.
		if (distanceRemainingAfterConveyor > 0
				&& gameSceneServices.GetGameBoard().gameBoardState != GameBoardState.RotatingAnimation) {
			float gameBoardCellWidth = gameSceneServices.GetGameBoard().entityGridResolver.cellBoxWidth;
			float forcePosX = getX();
			float forcePosY = getY() - radius * 0.5f;
			// Example with cellBoxWidth 60: a distance between 24 and 120 gives factor 1 (force
			// 100). Below 24 the factor falls linearly, so 12 gives 0.4 (force 40).
			// OnBallTouchesConveyor starts the distance at 30.
			float forceFactor = distanceRemainingAfterConveyor / gameBoardCellWidth * 2;
			if (distanceRemainingAfterConveyor < gameBoardCellWidth * 2 &&
					distanceRemainingAfterConveyor > gameBoardCellWidth * 2 * 0.2f) {
				forceFactor = 1;
			}
			forceX = 100 * forceFactor;
			// Travel against forceSign increases the remaining distance.
			distanceRemainingAfterConveyor -= forceSign * (getX() - lastX);
			// The force is applied half a radius off centre in y, converted to meters, so it also
			// adds torque.
			body.applyForce(forceX * forceSign, 0, forcePosX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
					forcePosY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, true);
		}

		// Updated on every frame, pushing or not, so the next push measures only one frame of
		// travel.
		lastX = getX();
	}

	private void CheckForHitOnSurface(float pSecondsElapsed) {
		// calculate averge acceleration
		float accerationFrame = 0.06f;
		float velocityDiffY = (body.getLinearVelocity().y - prevVelocityY) * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT; 
		accelerationY = (accelerationY * (accerationFrame - pSecondsElapsed) + velocityDiffY) / accerationFrame;
		prevVelocityY = body.getLinearVelocity().y;
		
		// Acceleration is still tracked during the 0.6-second timeout, but only positive values
		// above 3000 can start a new sound.
		if (surfaceHitDetectionTimeout > 0) {
			surfaceHitDetectionTimeout -= pSecondsElapsed;
		}
		else if (accelerationY > 3000) {
			SFXManager.Get().Play(SoundEffect.HitSurface, 1);
			surfaceHitDetectionTimeout = 0.6f;
		}
	}

	/**
	 * The ball counts as settled after 0.05 seconds of continuous slow movement.
	 */
	public boolean IsSettled() {
		float settlingTimeout = 0.05f;
		return settledTime >= settlingTimeout;
	}

	/**
	 * Only writes the nearest cell's indices into Ball; the body and sprite are not moved.
	 */
	public void UpdateSettledPosition() {
		EntityGridResolver gridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		// Set ball position
		CellPosition nearestCell = CellPositionPool.obtain();
		gridResolver.FindCellAt(getX(), getY(), nearestCell);
		Ball.RowIndex = nearestCell.Row; 
		Ball.ColIndex = nearestCell.Col;
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold, IPhysicsBoundEntity contactUserData) {
		
		if (contactUserData != null) {
			if (contactUserData instanceof BallEntity) {
				OnBallHitAnotherBall();
			}
			else {
				BlockEntity blockEntity = (BlockEntity) contactUserData;
				switch (blockEntity.Block.GetBlockType()) {
				case Spikes1x1:
					OnBallHitSpikes();
					break;
				case Conveyor1x1:
					OnBallTouchesConveyor((Conveyor1x1Entity) blockEntity);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse, IPhysicsBoundEntity contactUserData) {
		if (contactUserData != null) { 
			if (contactUserData instanceof BallEntity) {
			}
		}
	}

	@Override
	public void beginContact(Contact contact, IPhysicsBoundEntity contactUserData) {
	}
	
	private void OnBallTouchesConveyor(Conveyor1x1Entity converyBelt1x1) {
		float gameBoardCellWidth = gameSceneServices.GetGameBoard().entityGridResolver.cellBoxWidth;
		float gameBoardCellHeight = gameSceneServices.GetGameBoard().entityGridResolver.cellBoxHeight;
		
		// Reacts only when the ball's x lies within the conveyor's cell width and its y is more
		// than half a cell height greater than the conveyor's centre.
		if (getX() < converyBelt1x1.getX() + gameBoardCellWidth / 2 && getX() > converyBelt1x1.getX() - gameBoardCellWidth / 2) {
			if (getY() > converyBelt1x1.getY() + gameBoardCellHeight / 2) {
				forceSign = -1;
				if (converyBelt1x1.Conveyor1x1.IsCCW) {
					forceSign = 1;
				}
				// The half-cell push starts only when vertical velocity is essentially zero,
				// meaning the ball is resting on the belt. Spin is set to ±1 rad/s on every such
				// contact.
				if (Math.abs(body.getLinearVelocity().y) < 1e-5f) {
					// move half a cell on the target side
					distanceRemainingAfterConveyor = gameBoardCellWidth / 2;
				}
				body.setAngularVelocity(forceSign * 1.0f);
			}
		}
	}

	private void OnBallHitAnotherBall() {
		Explode();
	}

	private void OnBallHitSpikes() {
		Explode();
	}

	/**
	 * Fades both sprites over 0.2 seconds, bursts particles and plays the sound. After a further
	 * one-second delay it reports a failed level. The body is left in the world.
	 */
	private void Explode() {
		if (!hasExploded) {
			hasExploded = true;
			float duration = 0.2f;
			ballFrame.registerEntityModifier(new AlphaModifier(duration, 1, 0));
			if (yawnAnimation != null) {
				yawnAnimation.registerEntityModifier(new AlphaModifier(duration, 1, 0));
			}
			ballExplodeParticleSystem.BeginEmit(getX(), getY(), radius);
			SFXManager.Get().Play(SoundEffect.Explode, 1);

			IEntityModifier modifier = new DelayModifier(1) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					gameSceneServices.OnLevelFailed();
				}
			};
			registerEntityModifier(modifier);
		}
	}

	/**
	 * Stops the entity from following its body; the body itself is not destroyed here.
	 */
	public void DisablePhysics() {
		gameSceneServices.GetPhysicsWorld().unregisterPhysicsConnector(physicsConnector);
	}

	/**
	 * Stops further yawns and loops the laugh animation. In worlds without the animated sprite,
	 * only the flag is set.
	 */
	public void BeginLaughingAnimation() {
		yawnDisabled = true;
		if (yawnAnimation != null) {
			AnimationSequence laughAnimSequence = new AnimationSequence(0, 5, 25).Repeat(5, 80);
			laughAnimSequence.Append(5, 0, 25);
			yawnAnimation.animate(laughAnimSequence.GetDurations(), laughAnimSequence.GetFrames(), true);
		}
	}
}
