/*
 * Names the third world's pack files and image files as constants, which World3Resources uses as
 * lookup keys into its TextureResourcePack. Compared with World2Ids it adds Background5,
 * Background6, Block1801x1Type1, Block4x1Type1, Triangle2x2Type1 and Spikes1x1Type1. It has one
 * skeleton animation and no locked triangle.
 */
package selmevo.turnblocks.Resources;

public interface World3Ids {

    /**
     * Four pack XML names here, against six for the second world.
     */
    String[] PackXmlFiles = { "pack.xml", "pack2.xml", "pack3.xml", "pack4.xml" };
	
    /**
     * Six backgrounds, each loaded into its own field in World3Resources.
     */
    String World3_Background1
    = "Background1.png";
    String World3_Background2
    = "Background2.png";
    String World3_Background3
    = "Background3.png";
    String World3_Background4
    = "Background4.png";
    String World3_Background5
    = "Background5.png";
    String World3_Background6
    = "Background6.png";
    String World3_Block1801x1Type1
    = "Block1801x1Type1.png";
    String World3_Block1x1LockedType1
    = "Block1x1LockedType1.png";
    String World3_Block1x1Type1
    = "Block1x1Type1.png";
    String World3_Block2x1Type1
    = "Block2x1Type1.png";
    String World3_Block2x2Type1
    = "Block2x2Type1.png";
    String World3_Block3x1Type1
    = "Block3x1Type1.png";
    String World3_Block4x1Type1
    = "Block4x1Type1.png";
    String World3_BlockCCW1x1Type1
    = "BlockCCW1x1Type1.png";
    String World3_ButtonBar
    = "ButtonBar.png";
    String World3_ConveyorAnim
    = "ConveyorAnim.png";
    String World3_HintButton
    = "HintButton.png";
    String World3_HomeButton
    = "HomeButton.png";
    String World3_LevelBoard
    = "LevelBoard.png";
    String World3_MoveBoard
    = "MoveBoard.png";
    String World3_RetryButton
    = "RetryButton.png";
    /**
     * This is the only skeleton animation id. World3Resources cuts all three skeleton animation
     * fields from this one sheet as 4 by 3, which gives twelve tiles.
     */
    String World3_SkeletonAnimType1
    = "SkeletonAnimType1.png";
    String World3_SkeletonBlock1x1Type1
    = "SkeletonBlock1x1Type1.png";
    String World3_SkeletonBlock1x1Type2
    = "SkeletonBlock1x1Type2.png";
    String World3_SkeletonBlock1x1Type3
    = "SkeletonBlock1x1Type3.png";
    /**
     * World3Resources cuts the skull animation sheets 5 by 3, which gives fifteen tiles each.
     */
    String World3_SkullAnimType1
    = "SkullAnimType1.png";
    String World3_SkullAnimType2
    = "SkullAnimType2.png";
    String World3_SkullAnimType3
    = "SkullAnimType3.png";
    String World3_SkullType1
    = "SkullType1.png";
    String World3_SkullType2
    = "SkullType2.png";
    String World3_SkullType3
    = "SkullType3.png";
    String World3_Spike1x1Blade
    = "Spike1x1Blade.png";
    String World3_Spike1x1Nut
    = "Spike1x1Nut.png";
    String World3_SpikeBlockBackground
    = "SpikeBlockBackground.png";
    String World3_SpikeBlockRotateCCW
    = "SpikeBlockRotateCCW.png";
    String World3_SpikeBlockRotateCW
    = "SpikeBlockRotateCW.png";
    String World3_StarBoard
    = "StarBoard.png";
    String World3_Triangle1x1Type1
    = "Triangle1x1Type1.png";
    String World3_Triangle2x2Type1
    = "Triangle2x2Type1.png";
    String World3_UndoButton
    = "UndoButton.png";
    /**
     * World3Resources.OnLoad stores this image in no field. Callers reach it by passing this name
     * to GetTextureRegion.
     */
    String World3_Spikes1x1Type1
    = "Spikes1x1Type1.png";
}
