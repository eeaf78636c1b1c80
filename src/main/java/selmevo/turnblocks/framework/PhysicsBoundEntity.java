/*
 * Base entity for objects tied to physics bodies. It implements every contact callback as a no-op,
 * so subclasses override only the events they need, and GetEntity returns the entity itself.
 * GameElementHelper's listener calls these handlers when a body's user data is this object.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Elements.IPhysicsBoundEntity;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class PhysicsBoundEntity extends Entity implements IPhysicsBoundEntity {

    public PhysicsBoundEntity() {
        super();
    }

    public PhysicsBoundEntity(float x, float y) {
        super(x, y);
    }

    @Override
    public IEntity GetEntity() {
        return this;
    }

    @Override
    public void beginContact(Contact contact, IPhysicsBoundEntity contactUserData) {
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold, IPhysicsBoundEntity contactUserData) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse, IPhysicsBoundEntity contactUserData) {
    }
}
