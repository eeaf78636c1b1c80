/*
 * Three block and ball colors; FromInt maps a stored ordinal 0..2 to one.
 */
package selmevo.turnblocks.data;

public enum ColorCode
{
    Color1, Color2, Color3;

    public static ColorCode FromInt(int i)
    {
        return ColorCode.values()[i];
    }
}
