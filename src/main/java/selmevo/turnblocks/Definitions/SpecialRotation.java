/*
 * Four special rotation kinds, plain constants with no data.
 */
package selmevo.turnblocks.Definitions;

public enum SpecialRotation {
    None,
    RotateCCW,
    Rotate180,
    Gravity,
}
