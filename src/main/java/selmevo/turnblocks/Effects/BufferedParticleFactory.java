/*
 * Makes every particle entity up front, at a size of 10 by 10, and hands them out by popping a
 * stack. Nothing is ever pushed back, so after maxParticleCount calls to create the stack is empty
 * and pop throws EmptyStackException.
 */
package selmevo.turnblocks.Effects;

import java.util.Stack;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntityFactory;

public class BufferedParticleFactory implements IEntityFactory<Entity> {

    Stack<Entity> particleBuffer;

	public BufferedParticleFactory(int maxParticleCount) {
		particleBuffer = new Stack<Entity>();
		for(int i = 0; i < maxParticleCount; i++) {

			particleBuffer.push(new Entity(0, 0, 10, 10));
		}
	}

	@Override
	public Entity create(final float pX, final float pY) {
		final Entity entity = particleBuffer.pop();
		entity.setPosition(pX, pY);
		return entity;
	}
}
