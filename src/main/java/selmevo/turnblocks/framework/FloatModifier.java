/*
 * Base type for per-frame animated values, which subclasses advance in OnUpdate.
 */
package selmevo.turnblocks.framework;

/**
 * A value that changes over time, moved on by its owner once per frame.
 */
public abstract class FloatModifier {

    public abstract void OnUpdate(float secondsElapsed);
}
