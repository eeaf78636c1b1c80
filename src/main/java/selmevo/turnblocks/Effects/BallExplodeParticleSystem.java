/*
 * Draws a burst of colored particles for an exploding ball. The constructor sets up a circle
 * emitter, spawn rates and particle initializers, then leaves spawning off. BeginEmit moves the
 * circle and turns spawning on for 0.2 seconds. Particle entities come from a
 * BufferedParticleFactory pool, and each frame onManagedDraw packs every live particle into one
 * SpriteBatch with premultiplied color and draws it in a single call.
 */
package selmevo.turnblocks.Effects;

import android.annotation.SuppressLint;

import selmevo.turnblocks.Definitions.WorldPhysicsDefinition;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldCommonResources;
import selmevo.turnblocks.framework.ScaleXYParticleInitializer;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.particle.BlendFunctionParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.color.ColorUtils;

public class BallExplodeParticleSystem extends BlendFunctionParticleSystem<Entity>{
	/**
	 * Caps the live particles, and sets both the factory pool size and the sprite batch capacity,
	 * so every live particle fits in the batch.
	 */
	final static int maxParticleCount = 200;
	/**
	 * In seconds; particles expire after between lifeTime / 3 and lifeTime (about 0.67 to 2 s),
	 * and the alpha fade runs over the same 2 s.
	 */
	final float lifeTime = 2.0f;

	CircleParticleEmitter circleParticleEmitter;
	private final ITextureRegion mTextureRegion;
	protected final SpriteBatch mSpriteBatch;

	public BallExplodeParticleSystem(Color color) {
		// The factory and emitter come from static methods because they must exist before super
		// runs; 100 and 800 are the lowest and highest spawn rates per second.
		super(
				CreateParticleFactory(),
				CreateParticleEmitter(),
				100, 800, maxParticleCount);

		// The cast holds because CreateParticleEmitter returns a CircleParticleEmitter; BeginEmit
		// moves this emitter.
		circleParticleEmitter =(CircleParticleEmitter) getParticleEmitter();

		mTextureRegion = WorldCommonResources.Get().BigBallExplodeParticle;
		// The batch uses the particle region's texture and holds maxParticleCount sprites.
		mSpriteBatch = new SpriteBatch(mTextureRegion.getTexture(), maxParticleCount, ResourceManager.Get().Vbo);

		addParticleInitializer(new ExpireParticleInitializer<Entity>(lifeTime / 3.0f, lifeTime));

		// X speed is between -300 and 300 and Y speed between 0 and 750, so particles spread
		// sideways.
		addParticleInitializer(new VelocityParticleInitializer<Entity>(
			-300.0f, 300.0f, 0.0f, 750.0f));

		// Vertical acceleration is ten times the world's gravity, which makes the debris fall much
		// faster than game objects.
		addParticleInitializer(new AccelerationParticleInitializer<Entity>(0.0f, WorldPhysicsDefinition.GetGravity() * 10));
		addParticleInitializer(new ScaleXYParticleInitializer<Entity>(0.3f, 1.f, 0.3f, 1f));
		addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 90f));
		addParticleInitializer(new ColorParticleInitializer<Entity>(color));
		// Alpha goes from 1 down to 0.5 over the 2 seconds of lifeTime.
		addParticleModifier(new AlphaParticleModifier<Entity>(0.0f, lifeTime, 1.0f, 0.5f));

		// Nothing spawns until BeginEmit is called.
		this.setParticlesSpawnEnabled(false);
	}

	/**
	 * Starts as a circle of radius 100 at the center of the camera; BeginEmit replaces the center
	 * and radius.
	 */
	static IParticleEmitter CreateParticleEmitter() {	
		Camera camera = ResourceManager.Get().camera;
		final float pCenterX = camera.getWidth() / 2.0f;
		final float pCenterY = camera.getHeight() / 2.0f;
		final float pRadius = 100 ;
		return new CircleParticleEmitter(pCenterX, pCenterY, pRadius);
	}

	/**
	 * Builds a rectangle emitter centered on the camera and as large as the camera view.
	 */
	static IParticleEmitter CreateRectangleParticleEmitter() {	
		Camera camera = ResourceManager.Get().camera;
		final float pCenterX = camera.getWidth() / 2.0f;
		final float pCenterY = camera.getHeight() / 2.0f;
		final float pWidth = camera.getWidth();
		final float pHeight = camera.getHeight();
		return new RectangleParticleEmitter(
				pCenterX, pCenterY, pWidth, pHeight);	
	}

	static IEntityFactory<Entity> CreateParticleFactory() {
		return new  BufferedParticleFactory(maxParticleCount);
	}

	@SuppressLint("WrongCall")
	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		// Resets the write position so the batch is refilled from scratch every frame.
		mSpriteBatch.setIndex(0);

		final Particle<Entity>[] particles = mParticles;
		final int particleCount = mParticlesAlive;
		// Walks the live particles from last to first, so the last particle is drawn first.
		for(int i = particleCount - 1; i >= 0; i--) {
			final Particle<Entity> particle = particles[i];
			Entity entity = particle.getEntity();

			{
				float alpha = entity.getAlpha();
				float color;
				// do premultiplication of colors
				color = ColorUtils.convertRGBAToABGRPackedFloat(
						entity.getRed() * alpha,
						entity.getGreen() * alpha,
						entity.getBlue() * alpha,
						alpha);
				// The entity's position, scale and rotation, set by the initializers, place the
				// sprite.
				mSpriteBatch.drawWithoutChecks(mTextureRegion, entity, color);
			}
		}
		// The vertices must be submitted before onDraw, or the batch draws stale data.
		mSpriteBatch.submit();
		mSpriteBatch.onDraw(pGLState, pCamera);
	}

	/**
	 * Spawning lasts 0.2 s, so at 100 to 800 particles per second one burst makes about 20 to 160
	 * particles, never more than 200 live.
	 */
	public void BeginEmit(float cx, float cy, float radius) {
		circleParticleEmitter.setCenter(cx, cy);
		circleParticleEmitter.setRadius(radius);
		this.setParticlesSpawnEnabled(true);
		// A second call before this delay ends adds another modifier; the first one to finish
		// turns spawning off for both.
		this.registerEntityModifier(new DelayModifier(0.2f){

			@Override
			protected void onModifierFinished(IEntity pItem) {
				setParticlesSpawnEnabled(false);
			}
		});
	}
}
