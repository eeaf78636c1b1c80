/*
 * Lists the image file names in the shared world texture pack, used as lookup keys when regions
 * are loaded, plus the names of two pack XML files.
 */
package selmevo.turnblocks.Resources;

public interface WorldCommonIds
{
    /**
     * Each value is a file name, not a path; WorldCommonResources.OnLoad passes these names to
     * TextureResourcePack.GetTextureRegion inside the WorldCommon folder, so a name must match its
     * image file exactly.
     */
    String WorldCommon_BallFrame = "BallFrame.png";
    String WorldCommon_BigBallExplodeParticle = "BigBallExplodeParticle.png";
    String WorldCommon_BlockOutline = "BlockOutline.png";
    String WorldCommon_CalloutArrowLeft = "CalloutArrowLeft.png";
    String WorldCommon_CalloutArrowRight = "CalloutArrowRight.png";
    String WorldCommon_CalloutCenter = "CalloutCenter.png";
    String WorldCommon_CalloutLeft = "CalloutLeft.png";
    String WorldCommon_CalloutRight = "CalloutRight.png";
    String WorldCommon_FollowHintCallout = "FollowHintCallout.png";
    String WorldCommon_FollowHintCalloutArrow = "FollowHintCalloutArrow.png";
    String WorldCommon_Gravity = "Gravity.png";
    String WorldCommon_LightningHalfCircle = "LightningHalfCircle.png";
    String WorldCommon_LightningSegment = "LightningSegment.png";
    String WorldCommon_LinkBarType1 = "LinkBarType1.png";
    String WorldCommon_LinkBarType2 = "LinkBarType2.png";
    String WorldCommon_LinkBarType3 = "LinkBarType3.png";
    String WorldCommon_LinkEnd = "LinkEnd.png";
    String WorldCommon_LinkEndType1 = "LinkEndType1.png";
    String WorldCommon_LinkEndType2 = "LinkEndType2.png";
    String WorldCommon_LinkEndType3 = "LinkEndType3.png";
    String WorldCommon_LinkFloaterType1 = "LinkFloaterType1.png";
    String WorldCommon_LinkFloaterType2 = "LinkFloaterType2.png";
    String WorldCommon_LinkFloaterType3 = "LinkFloaterType3.png";
    String WorldCommon_MoveHand = "MoveHand.png";
    String WorldCommon_Pin = "Pin.png";
    String WorldCommon_Rotate180 = "Rotate180.png";
    String WorldCommon_RotateCCW = "RotateCCW.png";
    String WorldCommon_Star = "Star.png";

    /**
     * The trailing comma after the last entry is legal in a Java array initializer, so the array
     * holds exactly two names.
     */
    String[] PackXmlFiles =
            {
                    "pack.xml",
                    "pack2.xml",
            };


}
