/*
 * A process-wide pool of reusable particle systems, kept as a stack per type, so the last recycled
 * system is handed out first.
 */
package selmevo.turnblocks.Elements;

import selmevo.turnblocks.Definitions.ParticleSystemType;

import java.util.Stack;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.ParticleSystem;

public class ParticleSystemPool {

	static ParticleSystemPool instance = new ParticleSystemPool();

	public static ParticleSystemPool Get() {
		return instance;
	}

	Stack<ParticleSystem<Entity>> snowParticleSystemPool = new Stack<ParticleSystem<Entity>>();

	/**
	 * Only Snow has a stack; any other type gets null.
	 */
	Stack<ParticleSystem<Entity>> GetPool(ParticleSystemType type) {
		switch (type) {
			case Snow:
				return snowParticleSystemPool;
			default:
				break;
		}
		return null;
	}

	public ParticleSystem<Entity> Obtain(ParticleSystemType type) {
		Stack<ParticleSystem<Entity>> pool = GetPool(type);
		// An empty pool returns null, leaving the caller to build a new system.
		return pool.size() > 0 ? pool.pop()
				: null;
	}

	public void Recycle(ParticleSystemType type, ParticleSystem<Entity> particleSystem) {
		Stack<ParticleSystem<Entity>> pool = GetPool(type);
		// There is no duplicate check, so recycling one system twice lets it be obtained twice.
		pool.push(particleSystem);
	}

}
