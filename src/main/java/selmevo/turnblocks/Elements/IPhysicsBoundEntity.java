/*
 * Contract for scene objects tied to Box2D contacts. The four callbacks follow Box2D's contact
 * listener stages and pass the other party's wrapper, except endContact; GetEntity returns the
 * scene entity.
 */
package selmevo.turnblocks.Elements;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.IEntity;

public interface IPhysicsBoundEntity {
	IEntity GetEntity();

	void beginContact(Contact contact, IPhysicsBoundEntity other);

	void preSolve(Contact contact, Manifold oldManifold, IPhysicsBoundEntity other);

	void endContact(Contact contact);

	void postSolve(Contact contact, ContactImpulse impulse, IPhysicsBoundEntity other);
}
