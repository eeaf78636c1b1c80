/*
 * Constant image names for World1, looked up in the World1 texture pack by World1Resources. Beyond
 * the World0 set, it adds a 2x1 block, triangle blocks, spike-block images and a fourth
 * background. Interface fields are implicitly public static final. The World1_ prefix keeps these
 * constants apart from World0Ids, while the file names themselves repeat, because each world's
 * pack comes from its own folder.
 */
package selmevo.turnblocks.Resources;

public interface World1Ids
{
    //Structures
    String World1_LevelBoard = "LevelBoard.png";
    String World1_MoveBoard = "MoveBoard.png";
    String World1_StarBoard = "StarBoard.png";

    //ButtonBar
    String World1_HomeButton = "HomeButton.png";
    String World1_HintButton = "HintButton.png";
    String World1_RetryButton = "RetryButton.png";
    String World1_UndoButton = "UndoButton.png";
    String World1_ButtonBar = "ButtonBar.png";

    //Blocks
    String World1_SkeletonBlock1x1Type1 = "SkeletonBlock1x1Type1.png";
    String World1_SkeletonBlock1x1Type2 = "SkeletonBlock1x1Type2.png";
    String World1_SkullType1 = "SkullType1.png";
    String World1_SkullType2 = "SkullType2.png";
    String World1_Block1x1Type1 = "Block1x1Type1.png";
    String World1_Block1x1LockedType1 = "Block1x1LockedType1.png";
    String World1_Block2x1Type1 = "Block2x1Type1.png";
    String World1_Triangle1x1Type1 = "Triangle1x1Type1.png";
    String World1_Triangle1x1LockedType1 = "Triangle1x1LockedType1.png";

    /**
     * OnLoad stores the three SpikeBlock images in fields but not the nut and blade, which
     * GetTextureRegion can still return by id.
     */
    String World1_SpikeBlockRotateCCW = "SpikeBlockRotateCCW.png";
    String World1_SpikeBlockRotateCW = "SpikeBlockRotateCW.png";
    String World1_SpikeBlockBackground = "SpikeBlockBackground.png";
    String World1_Spike1x1Nut = "Spike1x1Nut.png";
    String World1_Spike1x1Blade = "Spike1x1Blade.png";

    /**
     * Sprite sheets that World1Resources splits into 12 tiles for skeletons and 15 tiles for
     * skulls.
     */
    String World1_SkeletonAnimType1 = "SkeletonAnimType1.png";
    String World1_SkeletonAnimType2 = "SkeletonAnimType2.png";
    String World1_SkullAnimType1 = "SkullAnimType1.png";
    String World1_SkullAnimType2 = "SkullAnimType2.png";

    //Background
    String World1_Background1 = "Background1.png";
    String World1_Background2 = "Background2.png";
    String World1_Background3 = "Background3.png";
    String World1_Background4 = "Background4.png";

    //Pack Files
    String[] PackXmlFiles = {"pack.xml","pack2.xml"};
}
