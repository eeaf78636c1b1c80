/*
 * Supplies the single gravity constant that every world reads; nothing here holds state or takes
 * input.
 */
package selmevo.turnblocks.Definitions;

/**
 * Physics constants shared by every world.
 */
public class WorldPhysicsDefinition
{
    /**
     * Downward gravity in m/s², negative because y points up. The ball explosion particles use ten
     * times this value in px/s².
     */
    public static float GetGravity()
    {
        return -20f;
    }
}
