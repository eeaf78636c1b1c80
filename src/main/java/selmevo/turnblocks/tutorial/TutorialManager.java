/*
 * Shows tutorial hints at the start of chosen levels: OnLevel waits 0.7 seconds, then
 * ShowCalloutOnLevel picks a speech callout from the ball and pulsing outlines for that world and
 * level. The outlines go on the game's top layer, either around a board cell or around a score
 * board element. HideAll sets one shared flag, and every callout and outline made here polls that
 * flag on each frame to dismiss itself early. OnLevel clears the flag again, so HideAll only
 * affects hints already on screen.
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Elements.CalloutEntity;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldCommonResources;
import selmevo.turnblocks.blocks.BallEntity;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.scene.IGameSceneServices;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineOut;

public class TutorialManager {
	
	
	/**
	 * Single shared instance, created on the first call to Get.
	 */
	static TutorialManager INSTANCE;
	public static TutorialManager Get() {
		
		if (INSTANCE == null)
			INSTANCE = new TutorialManager();
		return INSTANCE;
	}
	
	private TutorialManager() {
		
	}
	/**
	 * Read on every frame by each callout and outline delay made here, so setting it hides all of
	 * them together, not just the latest.
	 */
	boolean hideAllRequested ;
	
	
	/**
	 * The flag is cleared before the delay starts, so a HideAll from the previous level cannot
	 * dismiss the new level's hints.
	 */
	public void OnLevel(final IGameSceneServices gameSceneServices, final BallEntity ballEntity) {
		hideAllRequested = false;
		gameSceneServices.registerEntityModifier(new DelayModifier(0.7f) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				
				ShowCalloutOnLevel(gameSceneServices, ballEntity);
				
				super.onModifierFinished(pItem);
			}
		});
	}
	
	/**
	 * Only the listed world and level pairs show anything; any other pair does nothing. The two
	 * floats passed to ShowCallout are the callout's width and height factors. The (row, col)
	 * outline overload marks a board cell, and the float overload marks a score board element.
	 */
	void ShowCalloutOnLevel(IGameSceneServices gameSceneServices, BallEntity ballEntity) {
		WorldType worldType = gameSceneServices.GetWorldType();
		int levelIndex = gameSceneServices.GetLevelIndex();
		
		if (worldType == WorldType.World0 && levelIndex ==0) {
			ShowCallout(gameSceneServices, ballEntity, 0.9f, 0.2f,"I lost my body. Help me\nfix it. Follow the finger\nand rotate blocks");
			
			ShowBlockOutline(gameSceneServices, 0, 1);
			
		} else if (worldType == WorldType.World0 && levelIndex ==1) {
			ShowCallout(gameSceneServices, ballEntity, 0.7f, 0.08f,"Every move matters !");
			
			// The outline sits at the move counter's own position and is 10% wider and 30% taller
			// than the text.
			Text text = gameSceneServices.GetScoreBoard().moveCountText;
			ShowBlockOutline(gameSceneServices, text.getX(), text.getY(), text.getWidth()*1.1f, text.getHeight()*1.3f);
			
		} else if (worldType == WorldType.World0 && levelIndex ==2) {
			ShowCallout(gameSceneServices, ballEntity, 0.7f, 0.14f,"Collect all the stars\nand save my soul !");
			
			// The star board layout factors are fractions of camera height, so they are scaled by
			// H here; the outline is 3.2 star heights wide and 2 star heights tall.
			float H = ResourceManager.Get().camera.getHeight();
			float itemHeight = H* UILayout.LevelScreen.StarBoardStarHeight;
			float itemOffsetX = H* UILayout.LevelScreen.StarBoardStarOffsetX;
			float itemOffsetY = H* UILayout.LevelScreen.StarBoardStarOffsetY;
			ShowBlockOutline(gameSceneServices, itemOffsetX, itemOffsetY, itemHeight*3.2f, itemHeight*2f);
			
		} else if (worldType == WorldType.World0 && levelIndex ==3) {
			ShowCallout(gameSceneServices, ballEntity, 0.7f, 0.14f,"If you are in trouble\ncall my help!");
			
			ShowBlockOutline(gameSceneServices, gameSceneServices.GetScoreBoard().hintButton);
			
		} else if (worldType == WorldType.World0 && levelIndex ==4) {
			// The closing message shows no outline.
			ShowCallout(gameSceneServices, ballEntity, 0.9f, 0.14f,"End of tutorial !\nNow you're on your own");
			
			
		} else if (worldType == WorldType.World0 && levelIndex ==25) {
			ShowCallout(gameSceneServices, ballEntity, 0.7f, 0.08f,"You cannot move this");
			
			ShowBlockOutline(gameSceneServices, 0, 0);
			
		} else if (worldType == WorldType.World0 && levelIndex ==35) {
			ShowCallout(gameSceneServices, ballEntity, 0.9f, 0.14f,"Fix me to correct body.\nTwo skulls should not touch");
			
			ShowBlockOutline(gameSceneServices, 0, 2);
			
		} 
		
		else if (worldType == WorldType.World1 && levelIndex ==0) {
			ShowCallout(gameSceneServices, ballEntity, 0.9f, 0.14f,"Beware of the fireball");
			
			ShowBlockOutline(gameSceneServices, 1,1);
			
		} else if (worldType == WorldType.World2 && levelIndex ==0) {
			ShowCallout(gameSceneServices, ballEntity, 0.95f, 0.08f,"Fall on this and roll my head");
			
			ShowBlockOutline(gameSceneServices, 2,1);
			
		} else if (worldType == WorldType.World2 && levelIndex ==6) {
			ShowCallout(gameSceneServices, ballEntity, 0.75f, 0.08f,"You cannot move Blades");
			
			ShowBlockOutline(gameSceneServices, 0,2);
			
		} else if (worldType == WorldType.World2 && levelIndex ==23) {
			ShowCallout(gameSceneServices, ballEntity, 0.65f, 0.12f,"This will turn left\ninstead of right");
			
		ShowBlockOutline(gameSceneServices, 2,4);
			
		} else if (worldType == WorldType.World3 && levelIndex ==0) {
			ShowCallout(gameSceneServices, ballEntity, 0.7f, 0.12f,"Linked blocks should\nrotate together");
		
		ShowBlockOutline(gameSceneServices, 1,2);
		ShowBlockOutline(gameSceneServices, 4,2);
			
		} else if (worldType == WorldType.World3 && levelIndex ==22) {
			ShowCallout(gameSceneServices, ballEntity, 0.7f, 0.08f,"This will turn upside down");
		
		ShowBlockOutline(gameSceneServices, 1,2);
			
		} 
		
		else if (worldType == WorldType.World4 && levelIndex ==0) {
			ShowCallout(gameSceneServices, ballEntity, 0.85f, 0.12f,"This will change the gravity\nof the universe");
			ShowBlockOutline(gameSceneServices, 2,5);
			}
	}
	
	/**
	 * Uses the scaled size, so a scaled button gets an outline matching its drawn size.
	 */
	private void ShowBlockOutline(IGameSceneServices gameSceneServices, IEntity entity) {
		ShowBlockOutline(	gameSceneServices, 	entity.getX(), 	entity.getY(), 	entity.getWidthScaled(), 	entity.getHeightScaled());
		
	}
	
	
	/**
	 * Attached to the top layer so it draws above the board.
	 */
	private void ShowBlockOutline(IGameSceneServices gameSceneServices, float x, float y, float width, float height ) {
		Sprite outline = new Sprite(0, 0, WorldCommonResources.Get().BlockOutline, ResourceManager.Get().Vbo );
		outline.setPosition(x,y);
		outline.setSize(width, height);
		gameSceneServices.AttachChildToGameTopLayer(outline);
		
		AnimateBlockOutline(outline);
	}
	
	private void ShowBlockOutline(IGameSceneServices gameSceneServices, int rowIndex, int colIndex) {
		Sprite outline = new Sprite(0, 0, WorldCommonResources.Get().BlockOutline, ResourceManager.Get().Vbo );
		// FitToCell sets the outline's position and size to those of the game board cell at that
		// row and column.
		gameSceneServices.GetGameBoard().entityGridResolver.FitToCell(rowIndex, colIndex, outline);  
		gameSceneServices.AttachChildToGameTopLayer(outline);
		
		AnimateBlockOutline(outline);
	}

	/**
	 * Runs two modifiers in parallel. One fades in over 0.8 s, holds for up to 5 s and fades out
	 * over 0.4 s, 6.2 s in all. The other pulses the scale from 1.2 to 1.5 and back, 1 s per
	 * cycle, 6 times. The outline is never detached here, so after fading it stays attached at
	 * alpha 0.
	 */
	void AnimateBlockOutline(final Sprite outline) {
		outline.registerEntityModifier(new ParallelEntityModifier(
				
				new SequenceEntityModifier(new AlphaModifier(0.8f, 0, 1), 
						new DelayModifier(5)  {
					
					@Override
					protected void onManagedUpdate(float pSecondsElapsed,
							IEntity pEntity) {
						// cut the visible phase short once hiding is requested
						if (hideAllRequested)
							
							mDuration = 0;
						// With mDuration at 0, the base update finishes the delay on this frame,
						// so the sequence moves straight to the fade-out.
						super.onManagedUpdate(pSecondsElapsed, pEntity);
					}
				},
				new AlphaModifier(0.4f, 1, 0)),
				
				new LoopEntityModifier(new SequenceEntityModifier( 
						new ScaleModifier(0.5f, 1.2f,1.5f, EaseSineIn.getInstance()), 
						new ScaleModifier(0.5f, 1.5f,1.2f, EaseSineOut.getInstance())) , 6) ));
	}

	/**
	 * The anonymous subclass checks the shared flag on each frame. The callout is attached to the
	 * top layer before its popup animation starts.
	 */
	private void ShowCallout(IGameSceneServices gameSceneServices, BallEntity ballEntity, 
		float calloutWidthFactor, float calloutHeightFactor, String msg
			) {
		CalloutEntity calloutEntity = new CalloutEntity(ballEntity, calloutWidthFactor, calloutHeightFactor, msg) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Hide is called again on every frame while the flag stays set, not only once.
				if (hideAllRequested) 
					Hide();
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		gameSceneServices.AttachChildToGameTopLayer(calloutEntity);
		calloutEntity.PopupAnimation(6);

	}
	/**
	 * Nothing hides right away; each callout and outline reacts on its next frame update.
	 */
	public void HideAll() {
		hideAllRequested = true;
	}

}
