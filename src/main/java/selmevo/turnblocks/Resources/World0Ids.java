/*
 * Constant image names for World0, looked up in the World0 texture pack by World0Resources.
 * Interface fields are implicitly public static final, so code refers to them as
 * World0Ids.World0_Name. Several file names repeat in World1Ids; each resources class builds its
 * pack from its own folder, and the World0_ prefix on the constant names tells the two sets apart.
 */
package selmevo.turnblocks.Resources;

public interface World0Ids
{
    //Image Id's
    String World0_LevelBoard = "LevelBoard.png";
    String World0_MoveBoard = "MoveBoard.png";
    String World0_StarBoard = "StarBoard.png";
    /**
     * Sprite sheets: World0Resources splits these into 12-tile regions, and the skull sheets below
     * into 15-tile regions.
     */
    String World0_SkeletonAnimType1 = "SkeletonAnimType1.png";
    String World0_SkeletonAnimType2 = "SkeletonAnimType2.png";

    //Block Renders
    String World0_SkeletonBlock1x1Type1 = "SkeletonBlock1x1Type1.png";
    String World0_SkeletonBlock1x1Type2 = "SkeletonBlock1x1Type2.png";
    String World0_Block1x1Type1 = "Block1x1Type1.png";
    String World0_Block1x1LockedType1 = "Block1x1LockedType1.png";

    String World0_SkullAnimType1 = "SkullAnimType1.png";
    String World0_SkullAnimType2 = "SkullAnimType2.png";
    String World0_SkullType1 = "SkullType1.png";
    String World0_SkullType2 = "SkullType2.png";
    String World0_Background1 = "Background1.png";
    String World0_Background2 = "Background2.png";
    String World0_Background3 = "Background3.png";

    //Buttons
    String World0_RetryButton = "RetryButton.png";
    String World0_HomeButton = "HomeButton.png";
    String World0_HintButton = "HintButton.png";
    String World0_UndoButton = "UndoButton.png";

    String World0_ButtonBar = "ButtonBar.png";

    String World0_RainParticle = "RainParticle.png";
    String World0_Lightning = "Lightning.png";


    //Pack Files
    String[] PackXmlFiles = {"pack.xml","pack2.xml","pack3.xml"};
}
