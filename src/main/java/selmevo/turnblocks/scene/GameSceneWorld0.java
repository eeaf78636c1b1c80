/*
 * Builds a stormy level backdrop and its ambient audio by overriding three GameScene hooks.
 * PrepareLevelScene fills gameSceneBackground in attach order: a bottom background, then a flash
 * rectangle with a lightning sprite, then a rain particle system, then a top background. It then
 * adds a foreground sprite to gameTopLayer. Endless modifier loops registered on the scene trigger
 * thunder flashes and rain sounds after random delays. Every size and position comes from the
 * camera and the button bar fraction.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Resources.World0Resources;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.framework.ExpireAtYParticleModifier;
import selmevo.turnblocks.framework.RandomDelayModifier;
import selmevo.turnblocks.framework.WidthHeightParticleInitializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class GameSceneWorld0 extends GameScene 
{
	@Override
	protected void PrepareLevelScene()
	{
		float buttonBarHeight = this.camera.getHeight() * UILayout.LevelScreen.ButtonBarHeight;
		// Add background
		Sprite background = new Sprite(0, 0, World0Resources.Get().Background1, ResourceManager.Get().Vbo);
		MathUtil.FitToBottom(background, this.camera.getWidth() / 2, buttonBarHeight, this.camera.getWidth());
		gameSceneBackground.attachChild(background);
		
		// Add background sounds
		AddRainSound();
		
		// Add rain particle system
		AddRainParticleSystem();
		
		// Add background
		Sprite bg2 = new Sprite(0,0 ,World0Resources.Get().Background2, ResourceManager.Get().Vbo);
		MathUtil.FitToTop(bg2, this.camera.getWidth() / 2, this.camera.getHeight(), this.camera.getWidth());
		gameSceneBackground.attachChild(bg2);
		
		// Add foreground on the top layer
		Sprite dino = new Sprite(0,0 ,World0Resources.Get().Background3, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(dino, UILayout.LevelScreen.W0Background3Height * buttonBarHeight);
		// Sized from the button bar height rather than the camera height. Sprites are placed by
		// their centre, with y growing upward, so half the width and half the height put the
		// sprite's lower-left corner on the screen's lower-left corner.
		dino.setPosition(dino.getWidth() / 2, dino.getHeight() / 2);
		gameTopLayer.attachChild(dino);
	}

	// ------------------------------------------------------------------------
	private void AddRainSound()
	{
		float buttonBarHeight = this.camera.getHeight() * UILayout.LevelScreen.ButtonBarHeight;
		float bgHeight = this.camera.getHeight() - buttonBarHeight;
		// Centred on the whole screen with height bgHeight, so with a 480 camera and a 48 bar the
		// rectangle spans y 24 to 456.
		final Rectangle rect = new Rectangle(this.camera.getWidth() / 2, this.camera.getHeight() / 2, this.camera.getWidth(),
				bgHeight, ResourceManager.Get().Vbo);
		rect.setColor(Color.WHITE);
		// Add lightning sprite; its alpha also dims the white flash rectangle
		final Sprite lightning = new Sprite(this.camera.getWidth() / 2, (this.camera.getHeight() - buttonBarHeight) / 2, World0Resources.Get().Lightning, ResourceManager.Get().Vbo) {
			@Override
			public void setAlpha(float pAlpha)
			{
				super.setAlpha(pAlpha);
				// Every alpha change of the bolt, including those made by the AlphaModifiers
				// below, is copied onto the white rectangle at 13%, so a bolt at alpha 1 gives the
				// rectangle alpha 0.13.
				rect.setAlpha(pAlpha * 0.13f);
			}
		};
		lightning.setSize(this.camera.getWidth() * 0.8f, this.camera.getHeight() - buttonBarHeight);
		// Read once, so each strike's random y offset is measured from the original centre instead
		// of adding up over strikes.
		final float lightningCenterY = lightning.getY();
		// Through the override, this also leaves the white rectangle fully transparent until the
		// first strike.
		lightning.setAlpha(0.0f);
		gameSceneBackground.attachChild(rect);
		gameSceneBackground.attachChild(lightning);

		LoopEntityModifier lightningLoop = new LoopEntityModifier(new RandomDelayModifier(8, 45) {
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);
				SFXManager.Get().Play(SoundEffect.Lightning, 1);
				// Get random position for the lightning
				lightning.setX(MathUtil.NextRand(GameSceneWorld0.this.camera.getWidth() * 0.25f, GameSceneWorld0.this.camera.getWidth() * 0.75f));
				lightning.setY(lightningCenterY + MathUtil.NextRand(lightningCenterY * 0.2f));
				// Attach flash
				lightning.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(0.06f, 0, 1),
						new AlphaModifier(0.04f, 1, 0.2f),
						new AlphaModifier(0.07f, 0.2f, 0.8f),
						new AlphaModifier(0.03f, 0.8f, 0)
						), 3));

			}
		});
		registerEntityModifier(lightningLoop);

		// Add rain sound
		LoopEntityModifier rainLoop = new LoopEntityModifier(new RandomDelayModifier(15, 35) {
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);
				SFXManager.Get().Play(SoundEffect.Rain, 1);
			}
		});
		registerEntityModifier(rainLoop);
	}

	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionStarBoard(Sprite starBoard)
	{
		// Size and position star board
		MathUtil.SetScaledSize(starBoard, this.camera.getHeight() * UILayout.LevelScreen.W0StarBoardHeight);
		starBoard.setX(starBoard.getWidth() / 2);
		starBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W0StarBoardOffset);
	}

	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionMoveBoard(Sprite moveBoard)
	{
		// Size and position move board
		MathUtil.SetScaledSize(moveBoard, this.camera.getHeight() * UILayout.LevelScreen.W0MoveBoardHeight);
		moveBoard.setX(this.camera.getWidth() - moveBoard.getWidth() / 2);
		moveBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W0MoveBoardOffset);
	}
	
	// ------------------------------------------------------------------------
	private void AddRainParticleSystem()
	{
		// Add particle system
		final IParticleEmitter particleEmitter = new RectangleParticleEmitter(this.camera.getWidth() * 0.7f, this.camera.getHeight() - this.camera.getHeight() * 0.2f,
				this.camera.getWidth() * 1.2f, this.camera.getHeight() * 0.4f);

		// Spawns 300 particles per second with at most 400 alive at once, so the cap is reached
		// unless particles live under about 1.33 s on average.
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 300, 300, 400, World0Resources.Get().RainParticle, ResourceManager.Get().Vbo);
		particleSystem.addParticleInitializer(new WidthHeightParticleInitializer<Sprite>(10, 20));
		// Velocity ranges are x −180 to −150 and y −2000 to −1700 per second, giving a steep fall
		// with a slight leftward drift.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-180, -150, -2000, -1700));
		particleSystem.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.3f, 1f));
		
		float buttonBarHeight = this.camera.getHeight() * UILayout.LevelScreen.ButtonBarHeight;
		particleSystem.addParticleModifier(new ExpireAtYParticleModifier<Sprite>(buttonBarHeight));
		
		particleSystem.setParticlesSpawnEnabled(true);
		// Attached after the lightning and before bg2, so rain is drawn over the flash and under
		// the top background.
		gameSceneBackground.attachChild(particleSystem);

	}

}
