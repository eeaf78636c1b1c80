package selmevo.turnblocks.Definitions;

/**
 * Where our shape lies relative to another. Exactly one of the three applies.
 */
public enum OverlapState {
    /** Our shape is inside the other shape. */
    Inside,

    /** Our shape is completely outside the other shape. */
    Outside,

    /** Our shape partially overlaps the other shape. */
    Intersect
}
