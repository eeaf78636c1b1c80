/*
 * Maps color codes to the shared palette in Constants, builds a faded variant with a chosen alpha,
 * and gives the fixed link color.
 */
package selmevo.turnblocks.Definitions;

import selmevo.turnblocks.data.ColorCode;

import org.andengine.util.adt.color.Color;

public class Theme {

    public static Color GetColor(ColorCode colorCode){
        // Only three codes have colors; any other code throws IllegalArgumentException, and so
        // does GetFadedColor.
        switch (colorCode){
            case Color1:
                return Constants.LightBlue;
            case Color2:
                return Constants.LightRed;
            case Color3:
                return Constants.LightGreen;
            default:
                throw new IllegalArgumentException("Should implement the case");
        }
    }
    public static Color GetFadedColor(ColorCode colorCode, float alpha){
        Color col = GetColor( colorCode);
        // A new Color is built so the shared constant keeps its own alpha.
        return new Color(col.getRed(), col.getGreen(), col.getBlue(), alpha);
    }

    public static Color GetLinkColor(){
        return Constants.Ash;
    }


}
