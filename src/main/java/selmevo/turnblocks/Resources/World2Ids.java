/*
 * Keeps the second world's pack file list and image file names as string constants, which
 * World2Resources uses to pull each texture region out of its TextureResourcePack. Interface
 * fields are implicitly public static final, so every name is a shared compile-time constant.
 */
package selmevo.turnblocks.Resources;

public interface World2Ids {

    /**
     * Six pack XML names for this world; final applies only to the array reference, not to its
     * elements.
     */
    String[] PackXmlFiles = { "pack.xml", "pack2.xml", "pack3.xml", "pack4.xml", "pack5.xml", "pack6.xml"};
	
    /**
     * These are bare file names with no folder. World3Ids and World4Ids repeat many of the same
     * strings, so a name is told apart only by which world's pack it is looked up in.
     */
    String World2_Background1
    = "Background1.png";
    String World2_Background2
    = "Background2.png";
    String World2_Background3
    = "Background3.png";
    String World2_Background4
    = "Background4.png";
    String World2_Block1x1LockedType1
    = "Block1x1LockedType1.png";
    String World2_Block1x1Type1
    = "Block1x1Type1.png";
    String World2_Block2x1Type1
    = "Block2x1Type1.png";
    String World2_Block2x2Type1
    = "Block2x2Type1.png";
    String World2_Block3x1Type1
    = "Block3x1Type1.png";
    String World2_BlockCCW1x1Type1
    = "BlockCCW1x1Type1.png";
    String World2_ButtonBar
    = "ButtonBar.png";
    /**
     * World2Resources slices this sheet into a 3-by-2 grid of tiles, which gives six frames.
     */
    String World2_ConveyorAnim
    = "ConveyorAnim.png";
    String World2_HintButton
    = "HintButton.png";
    String World2_HomeButton
    = "HomeButton.png";
    String World2_LevelBoard
    = "LevelBoard.png";
    String World2_MoveBoard
    = "MoveBoard.png";
    String World2_RetryButton
    = "RetryButton.png";
    /**
     * World2Resources cuts each of the three skeleton sheets into a 4-by-3 grid, which gives
     * twelve frames.
     */
    String World2_SkeletonAnimType1
    = "SkeletonAnimType1.png";
    String World2_SkeletonAnimType2
    = "SkeletonAnimType2.png";
    String World2_SkeletonAnimType3
    = "SkeletonAnimType3.png";
    String World2_SkeletonBlock1x1Type1
    = "SkeletonBlock1x1Type1.png";
    String World2_SkeletonBlock1x1Type2
    = "SkeletonBlock1x1Type2.png";
    String World2_SkeletonBlock1x1Type3
    = "SkeletonBlock1x1Type3.png";
    /**
     * World2Resources cuts the skull animation sheets 5 by 3, which gives fifteen frames each. The
     * SkullType images below are loaded as single regions.
     */
    String World2_SkullAnimType1
    = "SkullAnimType1.png";
    String World2_SkullAnimType2
    = "SkullAnimType2.png";
    String World2_SkullAnimType3
    = "SkullAnimType3.png";
    String World2_SkullType1
    = "SkullType1.png";
    String World2_SkullType2
    = "SkullType2.png";
    String World2_SkullType3
    = "SkullType3.png";
    String World2_Spike1x1Blade
    = "Spike1x1Blade.png";
    String World2_Spike1x1Nut
    = "Spike1x1Nut.png";
    String World2_SpikeBlockBackground
    = "SpikeBlockBackground.png";
    String World2_SpikeBlockRotateCCW
    = "SpikeBlockRotateCCW.png";
    String World2_SpikeBlockRotateCW
    = "SpikeBlockRotateCW.png";
    String World2_StarBoard
    = "StarBoard.png";
    String World2_Triangle1x1LockedType1
    = "Triangle1x1LockedType1.png";
    String World2_Triangle1x1Type1
    = "Triangle1x1Type1.png";
    String World2_UndoButton
    = "UndoButton.png";
}
