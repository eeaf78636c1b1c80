/*
 * Particle system kinds; Snow is the only one defined.
 */
package selmevo.turnblocks.Definitions;

public enum ParticleSystemType {
    Snow
}
