/*
 * Holds Box2D collision filter bits and a shared contact listener that relays physics events to
 * the game entities stored as body user data. Each body's user data must be an IPhysicsBoundEntity
 * or null, since every callback casts it. The listener calls each side's handler with the other
 * side as the peer, A before B.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Elements.IPhysicsBoundEntity;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

public class GameElementHelper {
    public static short CatagoryBitBall = 1;
    public static short CatagoryBitBlock = 2;
    /**
     * Balls collide with both balls and blocks.
     */
    public static short MaskBitsBall = (short) (CatagoryBitBlock | CatagoryBitBall);
    /**
     * Blocks accept only balls. Box2D needs each fixture's mask to include the other's category,
     * so two blocks never collide.
     */
    public static short MaskBitsBlock = CatagoryBitBall;

    public static ContactListener GameElementContactListner = new ContactListener() {

        @Override
        public void beginContact(Contact contact) {
            IPhysicsBoundEntity contactUserDataA = (IPhysicsBoundEntity) contact.getFixtureA().getBody().getUserData();
            IPhysicsBoundEntity contactUserDataB = (IPhysicsBoundEntity) contact.getFixtureB().getBody().getUserData();
            // Begin events are relayed only when both bodies carry an entity.
            if (contactUserDataA != null && contactUserDataB != null) {
                contactUserDataA.beginContact(contact, contactUserDataB);
                contactUserDataB.beginContact(contact, contactUserDataA);
            }
        }

        @Override
        public void endContact(Contact contact) {

        }

        // Box2D calls this before solving each touching contact on every step, so these handlers
        // run repeatedly rather than once.
        @Override
        public void preSolve(Contact contact, Manifold oldManifold) {
            IPhysicsBoundEntity contactUserDataA = (IPhysicsBoundEntity) contact.getFixtureA().getBody().getUserData();
            IPhysicsBoundEntity contactUserDataB = (IPhysicsBoundEntity) contact.getFixtureB().getBody().getUserData();
            if (contactUserDataA != null && contactUserDataB != null) {
                contactUserDataA.preSolve(contact, oldManifold, contactUserDataB);
                contactUserDataB.preSolve(contact, oldManifold, contactUserDataA);
            }
        }

        @Override
        public void postSolve(Contact contact, ContactImpulse impulse) {
            IPhysicsBoundEntity contactUserDataA = (IPhysicsBoundEntity) contact.getFixtureA().getBody().getUserData();
            IPhysicsBoundEntity contactUserDataB = (IPhysicsBoundEntity) contact.getFixtureB().getBody().getUserData();

            // Unlike the other callbacks, each non-null side is notified even when the other body
            // has no entity, so the peer argument may be null.
            if (contactUserDataA != null) {
                contactUserDataA.postSolve(contact, impulse, contactUserDataB);
            }
            if (contactUserDataB != null) {
                contactUserDataB.postSolve(contact, impulse, contactUserDataA);
            }
        }
    };
}
