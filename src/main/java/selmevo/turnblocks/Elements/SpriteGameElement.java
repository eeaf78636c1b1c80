/*
 * A sprite that satisfies IPhysicsBoundEntity by returning itself from GetEntity and ignoring
 * every contact callback, so overriding classes only need to handle the stages they care about.
 */
package selmevo.turnblocks.Elements;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteGameElement extends Sprite implements IPhysicsBoundEntity {

	public SpriteGameElement(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	public SpriteGameElement(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Places the sprite at the origin; the two shorter constructors take the sprite's size from
	 * the texture region, as AndEngine's Sprite does.
	 */
	public SpriteGameElement(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public IEntity GetEntity() {
		return this;
	};

	/**
	 * These empty bodies mean contacts involving this element have no effect unless overridden.
	 */
	public void beginContact(Contact contact, IPhysicsBoundEntity other) {
	}

	public void preSolve(Contact contact, Manifold oldManifold, IPhysicsBoundEntity other) {
	}

	public void endContact(Contact contact) {
	}

	public void postSolve(Contact contact, ContactImpulse impulse, IPhysicsBoundEntity other) {
	}

}
