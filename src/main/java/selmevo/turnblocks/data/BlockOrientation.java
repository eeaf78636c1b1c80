/*
 * Four quarter-turn orientations whose ordinals serve both as the values stored in level files and
 * as step counts for rotation, with helpers giving the counterclockwise angle in radians or
 * degrees.
 */
package selmevo.turnblocks.data;

import org.andengine.util.math.MathUtils;

public enum BlockOrientation
{
    D0,
    D90,
    D180,
    D270;

    public static BlockOrientation FromInt(int i)
    {
        // Indexes values() directly, so an int outside 0..3 throws ArrayIndexOutOfBoundsException.
        return BlockOrientation.values()[i];
    }

    public BlockOrientation GetOrientationAfterRotate(int step)
    {
        BlockOrientation result = null;
        int newIndex = this.ordinal() + step;
        // Adding 4 before the modulo keeps small negative steps in range: D0 rotated by -1 gives
        // (-1+4)%4 = 3, which is D270; an ordinal plus step below -4 stays negative after the
        // modulo and reaches the default branch.
        switch ((newIndex + 4) % 4)
        {
            case 0:
                result = D0;
                break;
            case 1:
                result = D90;
                break;
            case 2:
                result = D180;
                break;
            case 3:
                result = D270;
                break;
            default:
                throw new IllegalArgumentException("Should implement the case");
        }
        return result;
    }

    public float GetAngleDegreesCCW()
    {
        return MathUtils.radToDeg(GetAngleRadiansCCW());
    }

    public float GetAngleRadiansCCW()
    {
        float result;
        switch (this)
        {
            case D0:
                result = 0;
                break;
            case D90:
                result = MathUtils.PI / 2;
                break;
            case D180:
                result = MathUtils.PI;
                break;
            case D270:
                result = MathUtils.PI * 3 / 2;
                break;
            default:
                throw new IllegalArgumentException("Should implement the case");
        }
        return result;
    }
}
