/*
 * Gives the fourth world's pack and image file names as constants for World4Resources to look up
 * in its TextureResourcePack. It adds BlockGravity1x1Type1 and the two Edge images and has only
 * two backgrounds. It has one skeleton animation, one skull image, one skeleton block and no skull
 * animation sheets.
 */
package selmevo.turnblocks.Resources;

public interface World4Ids {

    /**
     * Three pack XML names for this world.
     */
    String[] PackXmlFiles = { "pack.xml", "pack2.xml", "pack3.xml" };
	
    String World4_Background1
    = "Background1.png";
    String World4_Background2
    = "Background2.png";
    String World4_Block1801x1Type1
    = "Block1801x1Type1.png";
    String World4_Block1x1LockedType1
    = "Block1x1LockedType1.png";
    String World4_Block1x1Type1
    = "Block1x1Type1.png";
    String World4_Block2x1Type1
    = "Block2x1Type1.png";
    String World4_Block2x2Type1
    = "Block2x2Type1.png";
    String World4_Block3x1Type1
    = "Block3x1Type1.png";
    String World4_Block4x1Type1
    = "Block4x1Type1.png";
    String World4_BlockCCW1x1Type1
    = "BlockCCW1x1Type1.png";
    String World4_BlockGravity1x1Type1
    = "BlockGravity1x1Type1.png";
    String World4_ButtonBar
    = "ButtonBar.png";
    String World4_ConveyorAnim
    = "ConveyorAnim.png";
    String World4_Edge1x1Type1
    = "Edge1x1Type1.png";
    String World4_Edge2x1Type1
    = "Edge2x1Type1.png";
    String World4_HintButton
    = "HintButton.png";
    String World4_HomeButton
    = "HomeButton.png";
    String World4_LevelBoard
    = "LevelBoard.png";
    String World4_MoveBoard
    = "MoveBoard.png";
    String World4_RetryButton
    = "RetryButton.png";
    /**
     * The only skeleton animation, cut 4 by 3. World4Resources uses it for all three skeleton
     * animation fields.
     */
    String World4_SkeletonAnimType1
    = "SkeletonAnimType1.png";
    /**
     * The only skeleton block image. World4Resources uses it for all three SkeletonBlock1x1
     * fields.
     */
    String World4_SkeletonBlock1x1Type1
    = "SkeletonBlock1x1Type1.png";
    /**
     * The only skull image. World4Resources assigns it to SkullType1, SkullType2 and SkullType3
     * alike.
     */
    String World4_SkullType1
    = "SkullType1.png";
    String World4_Spike1x1Blade
    = "Spike1x1Blade.png";
    String World4_Spike1x1Nut
    = "Spike1x1Nut.png";
    String World4_SpikeBlockBackground
    = "SpikeBlockBackground.png";
    String World4_SpikeBlockRotateCCW
    = "SpikeBlockRotateCCW.png";
    String World4_SpikeBlockRotateCW
    = "SpikeBlockRotateCW.png";
    String World4_StarBoard
    = "StarBoard.png";
    String World4_Triangle1x1LockedType1
    = "Triangle1x1LockedType1.png";
    String World4_Triangle1x1Type1
    = "Triangle1x1Type1.png";
    String World4_Triangle2x2Type1
    = "Triangle2x2Type1.png";
    String World4_UndoButton
    = "UndoButton.png";
    /**
     * World4Resources.OnLoad copies this image to no field. Callers fetch it by name through
     * GetTextureRegion.
     */
    String World4_Spikes1x1Type1
    = "Spikes1x1Type1.png";
}
