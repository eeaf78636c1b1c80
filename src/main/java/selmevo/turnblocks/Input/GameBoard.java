/*
 * Runs one level of a grid puzzle in which the player drags a square box over cells and the
 * blocks, balls and links fully inside it turn a quarter turn or more about the box's centre. The
 * drag callbacks size the box, validate it with FindItemsToRotate, and, if it is valid, start a
 * sprite animation while physics is paused, then commit the new cells. A gravity block then also
 * turns the whole board. onManagedUpdate steps a state machine: Settling, Settled,
 * BallReorientation, then Idle or GameEnd. A board snapshot is pushed once the balls settle and
 * straighten, so Undo can restore it. Optional hints force the player to follow the level's stored
 * move list.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.BoardState;
import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Definitions.GameBoardState;
import selmevo.turnblocks.Definitions.OverlapState;
import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Elements.CalloutEntity;
import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Resources.WorldCommonResources;
import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.blocks.BallEntity;
import selmevo.turnblocks.blocks.BlockEntity;
import selmevo.turnblocks.blocks.BlockLinkEntity;
import selmevo.turnblocks.blocks.Bucket1x1Entity;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.data.Ball;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.BlockLink;
import selmevo.turnblocks.data.BlockOrientation;
import selmevo.turnblocks.data.BlockType;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.data.CellPositionPool;
import selmevo.turnblocks.data.GameLevel;
import selmevo.turnblocks.data.MoveStep;
import selmevo.turnblocks.framework.CrossEntity;
import selmevo.turnblocks.framework.DragDetector;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.GameCamera;
import selmevo.turnblocks.framework.GameElementHelper;
import selmevo.turnblocks.framework.IDragListener;
import selmevo.turnblocks.framework.OutlineRectangle;
import selmevo.turnblocks.framework.RotateByModifier;
import selmevo.turnblocks.framework.TileBoard;
import selmevo.turnblocks.scene.IGameSceneServices;
import selmevo.turnblocks.tutorial.TutorialManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.Stack;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class GameBoard extends Entity implements IDragListener{

	// --Begin of Game play elements --//
	
	public IGameSceneServices gameSceneServices;
	/**
	 * Source of the grid size, the pieces and the hint move list.
	 */
	GameLevel gameLevel;
	boolean enableHints;
	/**
	 * Moves the player has made, one per valid rotation; Undo removes the last one.
	 */
	public ArrayList<MoveStep> moveSteps;
	
	public EntityGridResolver entityGridResolver;

	/**
	 * Holds every block, ball and link sprite. It is attached before dragBoxLayer, so the drag
	 * box, hint box and hand draw on top of the pieces.
	 */
	Entity blocksLayer;
	Entity dragBoxLayer;
	ArrayList<BlockEntity> blockEntities;
	ArrayList<BallEntity> ballEntities;
	ArrayList<BlockLinkEntity> blockLinkEntities;

	public DragDetector dragDetector;

	OutlineRectangle dragBox;

	OutlineRectangle hintBox;
	IEntityModifier hintBoxModifier;
	Sprite hintHand;
	/**
	 * Signed row difference between the end and start cells when the last drag sound played;
	 * OnDragging plays a new sound only when this changes.
	 */
	int lastDragBoxSize;
	/**
	 * Index into gameLevel.MoveSteps of the move the player must make next when hints are on; it
	 * rises with each valid move and falls with each undo.
	 */
	int hintIndex;
	
	CrossEntity invaidDragBoxCross;

	//selected items for drag box
	ArrayList<BlockEntity> blocksToRotate = new ArrayList<BlockEntity>();
	ArrayList<BallEntity> ballsToRotate = new ArrayList<BallEntity>();
	ArrayList<BlockLinkEntity> blockLinksToRotate = new ArrayList<BlockLinkEntity>();
	
	/**
	 * Quarter turns passed to CreateRotateModifier and Rotate. The default is -1, a RotateCCW
	 * block sets 1, a Rotate180 block sets -2, and the gravity pass negates it.
	 */
	int rotateStepsCCW;
	boolean isGravityBlockFound;

	/**
	 * Created once and changed in place by the grid resolver on each drag; the gravity pass resets
	 * them to span the whole grid.
	 */
	CellPosition dragStartCell;
	CellPosition dragEndCell;

	public GameBoardState gameBoardState;

	/**
	 * One snapshot per settled position, the first being the layout before any move; Undo never
	 * pops below that first entry.
	 */
	Stack<BoardState> boardStates = new Stack<BoardState>();
	//--End of game play elements --//
		
	
	public GameBoard(IGameSceneServices gameSceneServices, GameLevel gameLevel, boolean enableHints){
		this.gameSceneServices = gameSceneServices;
		this.gameLevel = gameLevel;
		this.enableHints = enableHints;
		this.moveSteps = new ArrayList<MoveStep>();
		
		ResourceManager res = ResourceManager.Get();
		
		float width = res.camera.getWidth();
		float height = res.camera.getHeight();

		// The board is the square left after the header, button bar and score board take their
		// fractions of the camera height. For example, with height 1000 and each fraction 0.1,
		// boardSize is 700, the grid starts at x = (width - 700) / 2 and at y = 100, above the
		// button bar.
		float scoreBoardHeight = height * UILayout.LevelScreen.ScoreBoardHeight;
		float buttonBarHeight = height * UILayout.LevelScreen.ButtonBarHeight;
		float headerHeight = height * UILayout.LevelScreen.TitleRectHeight;

		float boardSize = height - headerHeight - buttonBarHeight	- scoreBoardHeight;

		entityGridResolver = new EntityGridResolver(gameLevel.GridDimension, gameLevel.GridDimension, 
				(width - boardSize) / 2, buttonBarHeight,
				boardSize, boardSize,				
				0.05f);
		
		blocksLayer = new Entity();
		this.attachChild(blocksLayer);
		
		dragBoxLayer = new Entity();
		this.attachChild(dragBoxLayer);
		
		dragDetector = new DragDetector(this, this);

		dragStartCell = new CellPosition();
		dragEndCell = new CellPosition();
		
		dragBox = new OutlineRectangle(0, 0, 1, 1, Color.CYAN,
				entityGridResolver.margin, res.Vbo);
		
		hintBox = new OutlineRectangle(0, 0, 1, 1, Constants.HintBoxColor, entityGridResolver.margin/2,
				res.Vbo);

		// One cycle lasts 0.21 + 1 + 0.2 + 0.3 = 1.71 s, the same length as the hand loop in
		// ShowHintBox. That lets the two blink together once this loop is reset.
		this.hintBoxModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.21f, 0f, 1f),
				new DelayModifier(1f),
				new AlphaModifier(0.2f, 1f, 0f),
				new DelayModifier(0.3f)
				));
		// Registered once and kept looping for the board's life; showing or hiding the hint only
		// toggles visibility.
		hintBox.registerEntityModifier(hintBoxModifier);
		
		hintHand = new Sprite(0, 0, WorldCommonResources.Get().MoveHand, res.Vbo);
		MathUtil.SetScaledSize(hintHand, entityGridResolver.cellWidth);

		invaidDragBoxCross = new CrossEntity(0, 0, 1, 1, Constants.DragBoxInvalidColor,
				entityGridResolver.margin, res.Vbo);
		
		dragBoxLayer.attachChild(dragBox);
		dragBoxLayer.attachChild(invaidDragBoxCross);
		dragBoxLayer.attachChild(hintBox);
		dragBoxLayer.attachChild(hintHand);
		
		dragBox.setVisible(false);
		invaidDragBoxCross.setVisible(false);

		// Starting in Settling makes the first frames wait for the balls and then record the
		// opening layout as the undo base.
		this.gameBoardState = GameBoardState.Settling;
		hintBox.setVisible(false);
		hintHand.setVisible(false);
		
	}
	
	/**
	 * Must run after the constructor and before play. It adds the tile background to the scene's
	 * game layer rather than to this entity, builds the pieces, then adds static bottom, left and
	 * right walls. No top wall is created.
	 */
	public void PrepareBoard(){
		//tile board centered on the grid area
		TileBoard tileBoard = new TileBoard(
				entityGridResolver.x + entityGridResolver.width/2,
				entityGridResolver.y + entityGridResolver.height/2, 
				entityGridResolver.width, entityGridResolver.height, 
				entityGridResolver.margin, gameLevel.GridDimension, gameLevel.GridDimension,
				ResourceManager.Get().Vbo);
		tileBoard.setColor(Constants.LighterAsh);
		gameSceneServices.AttachChildToGameLayer(tileBoard);
		LoadLevel();
		
		//create bottom board edge
		CreateOutlineBodyEdge(
				entityGridResolver.x + entityGridResolver.width/2,
				entityGridResolver.y, 
				entityGridResolver.width, 
				entityGridResolver.margin);
		//create left edge
		CreateOutlineBodyEdge(
				entityGridResolver.x,
				entityGridResolver.y + entityGridResolver.height/2, 
				entityGridResolver.margin,
				entityGridResolver.height);
		//create right edge
		CreateOutlineBodyEdge(
				entityGridResolver.x + entityGridResolver.width,
				entityGridResolver.y + entityGridResolver.height/2, 
				entityGridResolver.margin,
				entityGridResolver.height);
		
	}
	
	/**
	 * Builds a static Box2D box centred on the given point. Restitution 0 and friction 1 make
	 * pieces stop against the walls instead of bouncing, and it uses the block collision category
	 * and mask.
	 */
	Body CreateOutlineBodyEdge(float centerX, float centerY, float width, float height){
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1;
		fixtureDef.restitution = 0;
		fixtureDef.friction = 1;
		fixtureDef.isSensor = false;
		fixtureDef.filter.categoryBits = GameElementHelper.CatagoryBitBlock;
		fixtureDef.filter.maskBits = GameElementHelper.MaskBitsBlock;
		fixtureDef.filter.groupIndex = 0;
		
		
		return PhysicsFactory.createBoxBody(gameSceneServices.GetPhysicsWorld(), 
				centerX,
				centerY,
				width, height,
				BodyDef.BodyType.StaticBody,
				fixtureDef);
	}

	/**
	 * Creates one entity per block, ball and link in the level and places each at its cell centre.
	 * Block entities come from BlockEntity.Create and are initialised after they are attached.
	 */
	private void LoadLevel(){
		blockEntities = new ArrayList<BlockEntity>();
		ballEntities = new ArrayList<BallEntity>();
		blockLinkEntities = new ArrayList<BlockLinkEntity>();

		for (Block block : gameLevel.Blocks) {

			Vector2 cellCenter = entityGridResolver.GetCellCenter(block.RowIndex, block.ColIndex);

			BlockEntity blockEntity = BlockEntity.Create(block, cellCenter, this.gameSceneServices);

			blocksLayer.attachChild(blockEntity);
			blockEntity.Initialize();
			
			blockEntities.add(blockEntity);
		}

		for(Ball ball : gameLevel.Balls){
			BallEntity ballEntity = new BallEntity(ball, gameSceneServices);
			Vector2 cellCenter = entityGridResolver.GetCellCenter(ball.RowIndex, ball.ColIndex);
			ballEntity.setPosition(cellCenter.x, cellCenter.y);
			
			blocksLayer.attachChild(ballEntity);
			ballEntities.add(ballEntity);
		}
		
		for(BlockLink blockLink : gameLevel.BlockLinks){
			BlockLinkEntity blockLinkEntity = new BlockLinkEntity(blockLink, gameSceneServices);
			Vector2 cellCenter = entityGridResolver.GetCellCenter(blockLink.RowIndex, blockLink.ColIndex);
			blockLinkEntity.setPosition(cellCenter.x, cellCenter.y);
			
			blocksLayer.attachChild(blockLinkEntity);
			blockLinkEntities.add(blockLinkEntity);
		}
	}

	public EntityGridResolver GetGridResolver(){
		return this.entityGridResolver;
	}
	
	@Override
	public void OnDragBegin() {
		entityGridResolver.FindCellAt(dragDetector.DragStart, dragStartCell);		
		entityGridResolver.UpdateDragEndPoint(dragStartCell, dragDetector.DragEnd,  dragEndCell);	
		entityGridResolver.UpdateDragBox(dragStartCell, dragEndCell, dragBox);
		
		this.dragBox.setRotation(0);
		this.dragBox.setAlpha(1);
		
		this.dragBox.setVisible(true);
		SFXManager.Get().Play(SoundEffect.DragBox1, 1);
		
		// The colour shows validity live; FindItemsToRotate also refills the selection lists as a
		// side effect.
		UpdateDragBoxColor(FindItemsToRotate());
		
		this.lastDragBoxSize = dragEndCell.Row - dragStartCell.Row;
		
		TutorialManager.Get().HideAll();
	}

	void UpdateDragBoxColor(boolean isValid){
		if(isValid){
			dragBox.setColor(Constants.DragBoxValidColor);
		}
		else{
			dragBox.setColor(Constants.DragBoxInvalidColor);
		}
	}
	
	@Override
	public void OnDragging() {
		entityGridResolver.UpdateDragEndPoint(dragStartCell, dragDetector.DragEnd,  dragEndCell);	
		entityGridResolver.UpdateDragBox(dragStartCell, dragEndCell, dragBox);
		
		UpdateDragBoxColor(FindItemsToRotate());
		
		if(this.lastDragBoxSize != dragEndCell.Row - dragStartCell.Row){
			this.lastDragBoxSize = dragEndCell.Row - dragStartCell.Row;
			// The sound rises with the box size. For example, a drag from row 0 to row 2 gives a
			// size of 2 and plays DragBox3, and a reversed drag gives -2, which plays the same
			// sound.
			switch (Math.abs(lastDragBoxSize)) {
			case 0:
				SFXManager.Get().Play(SoundEffect.DragBox1, 1);
				break;
			case 1:
				SFXManager.Get().Play(SoundEffect.DragBox2, 1);
				break;
			case 2:
				SFXManager.Get().Play(SoundEffect.DragBox3, 1);
				break;
			case 3:
				SFXManager.Get().Play(SoundEffect.DragBox4, 1);
				break;
			case 4:
				SFXManager.Get().Play(SoundEffect.DragBox5, 1);
				break;
			default:
				//sizes of 5 and more share one sound
				SFXManager.Get().Play(SoundEffect.DragBox6, 1);
				break;
			}
		}
	}

	@Override
	public void OnDragEnd() {
		// With hints on, any box other than the current hint step is rejected. The player gets the
		// invalid sound and a callout above the first ball, so the level must have at least one
		// ball, and no move is recorded.
		if(this.enableHints
				&& this.hintIndex < this.gameLevel.MoveSteps.size()
				&& !this.gameLevel.MoveSteps.get(this.hintIndex).IsSame(this.dragStartCell, this.dragEndCell)
				)
		{
			SFXManager.Get().Play(SoundEffect.InvalidDragBox, 1);
			CalloutEntity calloutEntity = new CalloutEntity(ballEntities.get(0), 0.65f, 0.08f, "Follow the finger!");
			gameSceneServices.AttachChildToGameTopLayer(calloutEntity);
			calloutEntity.PopupAnimation(1.4f);
			
			this.dragBox.setVisible(false);
			return;
		}
		// A valid box records the move, starts the animation and advances the hint. The score
		// board counts the move at once, before the animation ends.
		if(FindItemsToRotate())
		{
			this.moveSteps.add(new MoveStep(this.dragStartCell, this.dragEndCell));
			BeginDragBoxRotateAnimation();
			this.HideHintBox();
			this.gameSceneServices.GetScoreBoard().OnMove();
			this.hintIndex++;
		}
		else
		{
			// Centres the cross by offsetting it half the drag box's width and height from the
			// box's position, and gives it the box's size.
			invaidDragBoxCross.setPosition(
					this.dragBox.getX() + this.dragBox.getWidth()/2,
					this.dragBox.getY() + this.dragBox.getHeight()/2);
			invaidDragBoxCross.setSize(
					this.dragBox.getWidth(),
					this.dragBox.getHeight());
			invaidDragBoxCross.setVisible(true);
			invaidDragBoxCross.setAlpha(1);
			
			// This state matches no branch in onManagedUpdate and blocks Undo, which needs Idle,
			// until the fade chain below sets Idle again.
			this.gameBoardState=GameBoardState.RotatingAnimation;
			
			SFXManager.Get().Play(SoundEffect.InvalidDragBox, 1);
			
			// Chained animation: the cross grows from 0.3 to full scale in 0.2 s, then the cross
			// and the box fade out in 0.2 s. Only when the box fade ends are both hidden, touches
			// re-enabled and the state returned to Idle.
			invaidDragBoxCross.registerEntityModifier(new ScaleModifier(0.2f, 0.3f, 1){
				
				@Override
				protected void onModifierFinished(IEntity pItem) {					
					super.onModifierFinished(pItem);
					invaidDragBoxCross.registerEntityModifier(new AlphaModifier(0.2f, 1, 0));
					dragBox.registerEntityModifier(new AlphaModifier(0.2f, 1, 0){
						
						@Override
						protected void onModifierFinished(IEntity pItem) {					
							super.onModifierFinished(pItem);
							dragBox.setVisible(false);
							invaidDragBoxCross.setVisible(false);
							dragDetector.setIgnoreTouches(false);
							gameBoardState=GameBoardState.Idle;
						}
					});
				}
			});			
		}
	}
	
	/**
	 * Builds a three-part callout above the first ball. The centre sprite stretches to fill the
	 * width left by the two end caps, and the box is clamped horizontally inside the camera with a
	 * 5% margin.
	 */
	private void ShowFollowHintCallout(float calloutWidthFactor, String message){
		
		GameCamera cam = ResourceManager.Get().camera;
		float calloutWidth = cam.getWidth() * calloutWidthFactor;
		float calloutHeight =  cam.getHeight() * 0.08f;
		
		Entity callout = new Entity();
		Entity calloutBox = new Entity();
		callout.attachChild(calloutBox);
		
		Sprite calloutSpriteLeft = new Sprite(0, 0, WorldCommonResources.Get().CalloutLeft, ResourceManager.Get().Vbo);
		Sprite calloutSpriteCenter = new Sprite(0, 0, WorldCommonResources.Get().CalloutCenter, ResourceManager.Get().Vbo);
		Sprite calloutSpriteRight = new Sprite(0, 0, WorldCommonResources.Get().CalloutRight, ResourceManager.Get().Vbo);
		Text text = new Text(0, 0, FontResources.Get().NumberFont, message, ResourceManager.Get().Vbo);
		text.setColor(Constants.CalloutTextColor);
		MathUtil.FitToBox(text, calloutWidth * 0.9f, calloutHeight * 0.7f);
		
		MathUtil.SetScaledSize(calloutSpriteLeft, calloutHeight);
		MathUtil.SetScaledSize(calloutSpriteRight, calloutHeight);
		calloutSpriteCenter.setSize(
				calloutWidth - calloutSpriteLeft.getWidth() - calloutSpriteRight.getWidth(), 
				calloutHeight);
		
		MathUtil.ArrangeHorizontallyCenter(0, 0, 0, 
				calloutSpriteLeft, calloutSpriteCenter, calloutSpriteRight);
		
		float extraMargin = entityGridResolver.ballRadius * 2;
		float leftRightMargin = calloutWidth * 0.05f;
		
		calloutBox.attachChild(calloutSpriteLeft);
		calloutBox.attachChild(calloutSpriteCenter);
		calloutBox.attachChild(calloutSpriteRight);
		calloutBox.attachChild(text);
		
		BallEntity ballEntity = ballEntities.get(0);
		
		callout.setPosition(ballEntity.getX(), ballEntity.getY() + extraMargin/2 + calloutHeight/2);
		
		gameSceneServices.AttachChildToGameTopLayer(callout);
		
		ITextureRegion calloutArrowTexture = WorldCommonResources.Get().CalloutArrowLeft;
		// Clamping shifts only the inner box, so the arrow stays over the ball. For example, with
		// the ball at x 50, width 400 and margin 20: 50 - 200 < 20, so the box shifts by 20 + 200
		// - 50 = 170, and its left edge lands at 50 + 170 - 200 = 20.
		if(ballEntity.getX() - calloutWidth/2 <  leftRightMargin){
			calloutBox.setX(leftRightMargin + calloutWidth/2 - ballEntity.getX() );	
		}
		else if(ballEntity.getX() + calloutWidth/2 > cam.getWidth() - leftRightMargin){
			calloutBox.setX(cam.getWidth() - leftRightMargin - ballEntity.getX() - calloutWidth/2);
			calloutArrowTexture = WorldCommonResources.Get().CalloutArrowRight;
		}
		
		// The arrow is a child of the outer callout, not of the shifted box. When the box is
		// pushed left from the right edge, the arrow texture is the one chosen just above.
		Sprite calloutSpriteArrow = new Sprite(0, 0.1f*calloutHeight, calloutArrowTexture, ResourceManager.Get().Vbo);			MathUtil.SetScaledSize(calloutSpriteArrow, calloutHeight);
		callout.attachChild(calloutSpriteArrow);
		
		// Pops in over 0.25 s with a back-out ease, holds 1.4 s, shrinks over 0.2 s and is then
		// hidden.
		callout.registerEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.25f, 0.01f, 1, EaseBackOut.getInstance()),
						new DelayModifier(1.4f),
						new ScaleModifier(0.2f, 1, 0.01f)
					){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						callout.setVisible(false);
					}
				});
	}
	
	/**
	 * Physics is paused and touches are ignored so the bodies cannot move while the sprites spin.
	 * Each piece gets its own modifier instance because a modifier keeps its own progress. Only
	 * the drag box's modifier carries the listener, so completion is handled once.
	 */
	private void BeginDragBoxRotateAnimation(){
		
		gameBoardState = GameBoardState.RotatingAnimation;
		
		gameSceneServices.GetPhysicsWorld().setIsPaused(true);
		dragDetector.setIgnoreTouches(true);
		
		SFXManager.Get().Play(SoundEffect.Rotate, 1);
		
		Vector2 centerPoint = entityGridResolver.GetDragBoxCenter(dragStartCell, dragEndCell);
		for (BlockEntity blockEntity : blocksToRotate) {
			blockEntity.registerEntityModifier(CreateRotateModifier(centerPoint, rotateStepsCCW));
		}
		for (BallEntity ballEntity : ballsToRotate) {
			ballEntity.registerEntityModifier(CreateRotateModifier(centerPoint, rotateStepsCCW));
		}				
		for (BlockLinkEntity blockLinkEntity : blockLinksToRotate) {
			blockLinkEntity.registerEntityModifier(CreateRotateModifier(centerPoint, rotateStepsCCW));
		}				
		RotateByModifier rotateByModifier = CreateRotateModifier(centerPoint, rotateStepsCCW);
		this.dragBox.registerEntityModifier(rotateByModifier);
		
		rotateByModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			// Runs when the drag box's spin ends. The rotation is committed first. A gravity block
			// hands over to the whole-board spin with physics still paused. Otherwise ball state
			// is reset, physics resumes, settling begins and the box fades out.
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				//after rotation, update the position and rotate for blocks in drag box
				//but physics world is still paused
				ApplyRotation();
				
				if(isGravityBlockFound){
					BeginGravityRotateAnimation();
				}
				else{
					ResetBallsStateAfterRotation();
					gameSceneServices.GetPhysicsWorld().setIsPaused(false);
				
				gameBoardState = GameBoardState.Settling;
				for(BallEntity ballEntity : ballEntities){
					ballEntity.BeginSettleChecking();
				}


				dragBox.registerEntityModifier(
						new AlphaModifier(0.2f, 1, 0){
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								dragBox.setVisible(false);
							}
					}
						);
				}
			}
		});
	}
	
	/**
	 * Reuses the drag cells as a box covering the whole grid, so the centre point is the board
	 * centre and ApplyRotationToAll rotates about it. The step count is negated, so the board
	 * turns against the box turn; for example, -1 becomes 1 and -2 becomes 2.
	 */
	void BeginGravityRotateAnimation(){
		
		dragStartCell.Set(0, 0);
		dragEndCell.Set(
				gameLevel.GridDimension - 1, 
				gameLevel.GridDimension - 1);
		Vector2 centerPoint = entityGridResolver.GetDragBoxCenter(dragStartCell, dragEndCell);
		
		
		rotateStepsCCW = -rotateStepsCCW;
		for(BlockEntity blockEntity: blockEntities){
			blockEntity.registerEntityModifier(CreateRotateModifier(centerPoint, rotateStepsCCW));
		}
		for (BallEntity ballEntity : ballEntities) {
			ballEntity.registerEntityModifier(CreateRotateModifier(centerPoint, rotateStepsCCW));
		}
		
		for (BlockLinkEntity blockLinkEntity : blockLinkEntities) {
			blockLinkEntity.registerEntityModifier(CreateRotateModifier(centerPoint, rotateStepsCCW));
		}
		
		RotateByModifier rotateByModifier = CreateRotateModifier(centerPoint, rotateStepsCCW);
		this.dragBox.registerEntityModifier(rotateByModifier);
		
		rotateByModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			// Commits the whole-board turn, resumes physics and starts settle checking for every
			// ball, the same ending as the path without gravity.
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				ApplyRotationToAll();
				gameSceneServices.GetPhysicsWorld().setIsPaused(false);

				gameBoardState = GameBoardState.Settling;
				for(BallEntity ballEntity : ballEntities){
					ballEntity.BeginSettleChecking();
				}

				dragBox.registerEntityModifier(
						new AlphaModifier(0.2f, 1, 0){
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								dragBox.setVisible(false);
							}
					}
						);
				
			}
		});
	}

	/**
	 * The duration grows with the turn size and the angle is -90 degrees per step. For example, -1
	 * gives 0.5 s and +90 degrees, 1 gives 0.5 s and -90 degrees, and -2 gives 0.75 s and 180
	 * degrees.
	 */
	static RotateByModifier CreateRotateModifier(Vector2 centerPoint, int quarterTurns){
		
		float duration = 0.25f + Math.abs(quarterTurns) * 0.25f;
		IEaseFunction easeFunction = EaseExponentialInOut.getInstance();
		return  new RotateByModifier(duration, -90 * quarterTurns,
			centerPoint.x,
			centerPoint.y,		
				easeFunction
		);
	}
	
	/**
	 * Converts the finished visual spin into grid state. Blocks and links recompute their cells
	 * and orientation from the box and step count. Balls, already moved by the animation, copy
	 * their sprite position into physics.
	 */
	void ApplyRotation(){
		
		//update the position and rotation for blocks in drag box
		for (BlockEntity blockEntity : blocksToRotate) {
			blockEntity.Rotate(dragStartCell, dragEndCell, rotateStepsCCW);
		}
		for (BallEntity ballEntity : ballsToRotate) {
			ballEntity.UpdatePhysicsPosition();
		}
		
		for (BlockLinkEntity blockLinkEntity : blockLinksToRotate) {
			blockLinkEntity.Rotate(dragStartCell, dragEndCell, rotateStepsCCW);
		}
	}
	
	void ResetBallsStateAfterRotation(){
		for (BallEntity ballEntity : ballEntities) {
			ballEntity.ResetStateAfterRotation();
		}
	}
	
	/**
	 * Same as ApplyRotation but for every piece. It relies on the drag cells having been set to
	 * the full grid by BeginGravityRotateAnimation.
	 */
	void ApplyRotationToAll(){
		for (BlockEntity blockEntity : blockEntities) {
			blockEntity.Rotate(dragStartCell, dragEndCell, rotateStepsCCW);
		}
		for (BallEntity ballEntity : ballEntities) {
			ballEntity.UpdatePhysicsPosition();
		}
		
		for (BlockLinkEntity blockLinkEntity : blockLinkEntities) {
			blockLinkEntity.Rotate(dragStartCell, dragEndCell, rotateStepsCCW);
		}
	}
	
	//if this is a valid drag box, it will return true
	//return false means this is an 1x1 drag box, it holds a locked block, or an item crosses the drag box
	private boolean FindItemsToRotate(){
		// The lists and flags are cleared first, so an early false return leaves no stale
		// selection from an earlier box.
		boolean result = false;
		blocksToRotate.clear();
		ballsToRotate.clear();
		blockLinksToRotate.clear();
		rotateStepsCCW = -1;
		isGravityBlockFound = false;
		
		// A zero row difference means a one-cell box, which is never valid.
		if(Math.abs(dragStartCell.Row - dragEndCell.Row) < 1){
			return result;
		}

		for (BlockEntity blockEntity : blockEntities) {
			OverlapState overlapState = blockEntity.OverlapStateWithDragBox(dragStartCell, dragEndCell);
			if (overlapState == OverlapState.Inside) {
				if(blockEntity.Block.IsLocked)
				{
					return result;
				}
				else{
					// If several special blocks are inside, the last RotateCCW or Rotate180 seen
					// decides the step count. A Gravity block only sets the flag and keeps the
					// default turn.
					switch (blockEntity.GetSpecialRotation()) {
					case RotateCCW:
						rotateStepsCCW = 1;
						break;				
					case Rotate180:
						rotateStepsCCW = -2;
						break;
					case Gravity:
						isGravityBlockFound = true;
						break;
					default:
						break;
					}					
				}
				blocksToRotate.add(blockEntity);
			} else if (overlapState == OverlapState.Intersect) {
				return result;
			}
		}
		// Balls are only collected when fully inside; a ball crossing the box edge does not make
		// the box invalid, unlike blocks and links.
		for (BallEntity ballEntity : ballEntities) {
			OverlapState overlapState = ballEntity.OverlapStateWithDragBox(dragStartCell, dragEndCell);
			if (overlapState == OverlapState.Inside) {
				ballsToRotate.add(ballEntity);				
			}
		}
		for (BlockLinkEntity blockLinkEntity : blockLinkEntities) {
			OverlapState overlapState = blockLinkEntity.OverlapStateWithDragBox(dragStartCell, dragEndCell);
			if (overlapState == OverlapState.Inside) {
				blockLinksToRotate.add(blockLinkEntity);				
			}
			else if (overlapState == OverlapState.Intersect) {
				return result;
			}
		}
		
		return true;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return dragDetector.onManagedTouchEvent(pSceneTouchEvent);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		if(this.gameBoardState == GameBoardState.Settling){
			boolean isSettled = true;
			for (BallEntity ballEntity : ballEntities) {
				if(!ballEntity.IsSettled()){
					isSettled = false;
					break;
				}
			}
			
			if(isSettled){
				OnSettled();				
			}
			
			return;
		}
		
		if(this.gameBoardState == GameBoardState.Settled){
			ReorientBalls();
			return;
		}
		
		if(this.gameBoardState == GameBoardState.BallReorientation){
			if(reorientBallCount == 0){
				RecordBoardState();
				OnBallsReoriented();
			}
		}
	}
	
	/**
	 * On a win, three timers start together. At 0.2 s the buckets explode, the balls laugh and the
	 * win sound plays; at 1.2 s the scene is told the level is complete; the 4 s timer does
	 * nothing when it ends. Otherwise the player gets control back and the next hint.
	 */
	private void OnBallsReoriented(){
		if(IsGameCompleted()){
			this.gameBoardState = GameBoardState.GameEnd;
			
			registerEntityModifier(
					new DelayModifier(4.0f){
					@Override
					protected void onModifierFinished(IEntity pItem) {

					}
			});
			
			registerEntityModifier(
					new DelayModifier(0.2f){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						BeginBucketExplode();
						BeginLaughingAnimation();
						
						SFXManager.Get().Play(SoundEffect.LevelWin, 1);
					}
			});
			
			registerEntityModifier(
					new DelayModifier(1.2f){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						gameSceneServices.OnLevelCompleted();
					}
					});						
		}
		else{
			this.gameBoardState = GameBoardState.Idle;
			dragDetector.setIgnoreTouches(false);
			ShowHintBox();
		}
	}
	
	private void BeginLaughingAnimation(){
		for (BallEntity ballEntity : ballEntities) {
			ballEntity.BeginLaughingAnimation();
		}		
	}
	
	/**
	 * Balls store their settled cells before the score board is told, and the Settled state makes
	 * the next frame straighten balls that are in buckets.
	 */
	void OnSettled(){
		LogUtil.LogDebug("Settling", "Settled");
		this.gameBoardState = GameBoardState.Settled;
		for (BallEntity ballEntity : ballEntities) {
			ballEntity.UpdateSettledPosition();
		}
		this.gameSceneServices.GetScoreBoard().OnSettled();
	}
	
	/**
	 * The cast relies on every block of type Bucket1x1 being a Bucket1x1Entity.
	 */
	private void BeginBucketExplode(){
		for (BlockEntity blockEntity : blockEntities) {
			if(blockEntity.Block.GetBlockType() == BlockType.Bucket1x1){
				Bucket1x1Entity bucket1x1Entity = (Bucket1x1Entity)blockEntity;
				bucket1x1Entity.BeginBucketExplode();
			}
		}
	}
	
	//number of balls still running the reorientation animation
	int reorientBallCount;
	
	/**
	 * Only balls sitting in a matching bucket are animated. After a 0.1 s delay each turns from
	 * its angle, normalised to 0–360, back to 0 and slides to its cell's centre x over 0.8 s with
	 * an elastic ease. If no ball qualifies the count stays 0 and the board is recorded on the
	 * next frame.
	 */
	private void ReorientBalls(){
		gameBoardState = GameBoardState.BallReorientation;
		reorientBallCount = 0;
		for (final BallEntity ballEntity : ballEntities) {
			if(IsBallInCorrectBucket(ballEntity)){
				reorientBallCount++;
				Vector2 cellCenter = entityGridResolver.GetCellCenter(ballEntity.Ball.RowIndex, ballEntity.Ball.ColIndex);
				
				float newCenterX = cellCenter.x;
				
				float rotation = MathUtil.AngleBetween0To360(ballEntity.getRotation());
				
				ballEntity.registerEntityModifier(
						new SequenceEntityModifier(
								new DelayModifier(0.1f),
								new ParallelEntityModifier(
										new RotationModifier(0.8f, rotation,  0, EaseElasticOut.getInstance()),
										new MoveXModifier(0.8f, ballEntity.getX(), newCenterX, EaseElasticOut.getInstance())
								)
					){

					@Override
					protected void onModifierFinished(IEntity pItem) {
						// The physics body is synced to the final sprite position before the count
						// drops, so the snapshot taken at zero holds the straightened balls.
						super.onModifierFinished(pItem);
						ballEntity.UpdatePhysicsPosition();
						reorientBallCount--;
					}
					
				}
				);
			}
		}
	}

	/**
	 * Overwrites the top snapshot with the current pieces and move count instead of pushing a new
	 * one; an empty stack is left as is.
	 */
	private void UpdateRecordedBoardState(){
		if(!boardStates.empty()){
			BoardState boardState = boardStates.peek();
			boardState.CopyFromBlockEntities(blockEntities);
			boardState.CopyFromBallEntities(ballEntities);
			boardState.CopyFromBlockLinkEntities(blockLinkEntities);
	
			boardState.CurrentMoveCount = gameSceneServices.GetScoreBoard().currentMoveCount;
		}
	}
	
	/**
	 * Called once per completed settle, including the opening one, so the stack holds one more
	 * entry than there are recorded moves.
	 */
	private void RecordBoardState(){
		BoardState boardState = new BoardState();
		boardState.CopyFromBlockEntities(blockEntities);
		boardState.CopyFromBallEntities(ballEntities);
		boardState.CopyFromBlockLinkEntities(blockLinkEntities);
		
		boardState.CurrentMoveCount = gameSceneServices.GetScoreBoard().currentMoveCount;
		
		boardStates.push(boardState);
	}
	
	private void RestoreLastBoardState(){
		// Needs the Idle state and at least two snapshots. The top one is the current position, so
		// it is popped and the one below is applied to every entity along with its move count. The
		// last move step and the hint index are rolled back to match.
		if(gameBoardState == GameBoardState.Idle && boardStates.size() > 1){
			boardStates.pop();
			moveSteps.remove(moveSteps.size() - 1);
			
			BoardState boardState = boardStates.peek();
			boardState.CopyToBlockEntities(blockEntities);
			boardState.CopyToBallEntities(ballEntities);
			boardState.CopyToBlockLinkEntities(blockLinkEntities);
			
			gameSceneServices.GetScoreBoard().RestoreCurrentMoveCount(boardState.CurrentMoveCount);
			
			hintIndex--;
			ShowHintBox();
		}
	}
	
	public void Undo(){
		RestoreLastBoardState();
	}
	
	/**
	 * A ball counts as placed when an upright (D0) bucket of the same colour code is in its
	 * column, one row index below the ball's, and nothing in the ball's cell forms a bottom edge.
	 * For example, a bucket at row 2, column 3 accepts a same-coloured ball at row 3, column 3. A
	 * match also stores that bucket on the ball.
	 */
	boolean IsBallInCorrectBucket(BallEntity ballEntity)
	{
		boolean result = false;
		for (BlockEntity blockEntity : blockEntities) {
			if(blockEntity.Block.GetBlockType() == BlockType.Bucket1x1
					&& blockEntity.Block.BlockOrientation == BlockOrientation.D0)
			{
				if(blockEntity.Block.RowIndex + 1 == ballEntity.Ball.RowIndex
						&& blockEntity.Block.ColIndex == ballEntity.Ball.ColIndex
						&& blockEntity.Block.ColorCode == ballEntity.Ball.ColorCode
						&& !HasABottomEdge(ballEntity.Ball.RowIndex, ballEntity.Ball.ColIndex)
						)
				{
					result = true;
					ballEntity.bucketEntity = (Bucket1x1Entity)blockEntity;
					break;
				}				
			}
		}

		return result;
	}
	
	/**
	 * True only when every ball is in a correct bucket, so a level with no balls counts as
	 * complete.
	 */
	private boolean IsGameCompleted(){
		boolean result = true;
		for (BallEntity ballEntity : ballEntities) {
			if(!IsBallInCorrectBucket(ballEntity)){
				result = false;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Checks whether a block shape closes the ball's cell from below. Edge2x1 spans two columns,
	 * so for a ball in column c it matches an edge at column c - 1 or c. Triangle2x2 matches
	 * column c - 1 when at D0 and column c + 1 when at D90. Because && binds tighter than ||, each
	 * orientation is paired with its own column.
	 */
	private boolean HasABottomEdge(int ballRowIndex, int ballColIndex){
		boolean result = false;
		for (BlockEntity blockEntity : blockEntities) {
			if(blockEntity.Block.GetBlockType() == BlockType.Edge1x1)
			{
				if(blockEntity.Block.RowIndex == ballRowIndex
						&& blockEntity.Block.ColIndex == ballColIndex
						&& blockEntity.Block.BlockOrientation == BlockOrientation.D0)
				{
					result = true;
					break;
				}
			}
			else if(blockEntity.Block.GetBlockType() == BlockType.Edge2x1)
			{
				if(blockEntity.Block.RowIndex == ballRowIndex
						&& (
								blockEntity.Block.ColIndex == ballColIndex -1
								|| blockEntity.Block.ColIndex == ballColIndex
								)
						&& blockEntity.Block.BlockOrientation == BlockOrientation.D0)
				{
					result = true;
					break;
				}
			}
			else if(blockEntity.Block.GetBlockType() == BlockType.Triangle1x1){
				if(blockEntity.Block.RowIndex == ballRowIndex
						&& blockEntity.Block.ColIndex == ballColIndex
						&& (blockEntity.Block.BlockOrientation == BlockOrientation.D0
						|| blockEntity.Block.BlockOrientation == BlockOrientation.D90)){
					result = true;
					break;
				}
			}
			else if(blockEntity.Block.GetBlockType() == BlockType.Triangle2x2){
				if(blockEntity.Block.RowIndex == ballRowIndex
						&& (
								blockEntity.Block.BlockOrientation == BlockOrientation.D0
									&& blockEntity.Block.ColIndex == ballColIndex -1
								|| blockEntity.Block.BlockOrientation == BlockOrientation.D90
									&& blockEntity.Block.ColIndex == ballColIndex +1
							)
						){
					result = true;
					break;
				}
			}
		}

		return result;
	}
	
	void ShowHintBox(){
		// Does nothing once the hints run out or hints are off. The box spans from (Row, Col) to
		// (Row + Size, Col + Size); for example, Row 1, Col 2, Size 2 gives cells (1,2) to (3,4).
		if(this.enableHints && this.hintIndex < this.gameLevel.MoveSteps.size()){
			MoveStep moveStep = gameLevel.MoveSteps.get(hintIndex);
			
			CellPosition start = CellPositionPool.obtain(moveStep.Row, moveStep.Col);
			CellPosition end = CellPositionPool.obtain(moveStep.Row + moveStep.Size, moveStep.Col + moveStep.Size);
			this.entityGridResolver.UpdateDragBox(start, end, hintBox);
			hintBox.setVisible(true);
			
			hintHand.setVisible(true);
			
			float cellWidth = entityGridResolver.cellWidth;			
			// The hand travels from cell (Row + Size, Col) to cell (Row, Col + Size), with both
			// ends offset 0.3 of a cell in +x and -y. In the example, that is from (3,2) to (1,4).
			Vector2 startCellCenter = entityGridResolver.GetCellCenter(moveStep.Row + moveStep.Size, moveStep.Col);
			float fromX = startCellCenter.x + cellWidth * 0.3f;
			float fromY = startCellCenter.y - cellWidth * 0.3f;
			
			Vector2 endCellcenter = entityGridResolver.GetCellCenter(moveStep.Row, moveStep.Col + moveStep.Size);
			float toX = endCellcenter.x + cellWidth * 0.3f;
			float toY= endCellcenter.y - cellWidth * 0.3f;
			IEaseFunction easeFunction = EaseSineInOut.getInstance();
			hintHand.setPosition(fromX, fromY);
			// Clearing first keeps loops from stacking when the hint is shown again after an undo.
			hintHand.clearEntityModifiers();
			
			// The fade-in, hold and fade-out take 1.41 s, and so does the move branch (0.01 + 0.2
			// + 1.0 + 0.2). With the trailing 0.3 s delay, each loop lasts 1.71 s, the same as the
			// hint box loop. The 0.01 s moves snap the hand back to its start each cycle.
			hintHand.registerEntityModifier(
					new LoopEntityModifier(
							new SequenceEntityModifier(
									new ParallelEntityModifier(
											new SequenceEntityModifier(
													new AlphaModifier(0.21f, 0f, 1f),
													new DelayModifier(1f),
													new AlphaModifier(0.2f, 1, 0))
											,
											new SequenceEntityModifier(
													
													new ParallelEntityModifier(
															new MoveXModifier(0.01f, fromX, fromX), 
															new MoveYModifier(0.01f, fromY, fromY)
															),
													
													new DelayModifier(0.2f),
													
													new ParallelEntityModifier(
															new MoveXModifier(1.0f, fromX, toX, easeFunction), 
															new MoveYModifier(1.0f, fromY, toY, easeFunction)
															),
													new DelayModifier(0.2f)
													)
											),
									new DelayModifier(0.3f)
									)

							)
					);
			
			// Restarting the box loop puts it in phase with the new hand loop.
			hintBoxModifier.reset();
		}
	}
	
	/**
	 * The hint box's looping modifier stays registered and only the box is hidden, while the
	 * hand's modifiers are removed.
	 */
	void HideHintBox(){
		
		hintBox.setVisible(false);
		hintHand.setVisible(false);
		hintHand.clearEntityModifiers();
	}

	/**
	 * Passes the first ball to the tutorial manager, so at least one ball must exist when this is
	 * called.
	 */
	public void OnGameScenTransitionCompleted() {
		
		TutorialManager.Get().OnLevel(gameSceneServices, ballEntities.get(0));			
	}

}
