/*
 * Keeps one shared instance that loads the texture regions shared by every world from a single
 * texture pack in the WorldCommon images folder. Callers obtain it through Get, call OnLoad before
 * reading any region field, and call OnUnload to release the pack. OnLoad creates the pack and
 * copies each region into a public field, and OnUnload releases the pack. Between those calls the
 * fields refer to regions of that pack.
 */
package selmevo.turnblocks.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;

public class WorldCommonResources extends ResourcesBase
{

    /**
     * Creates the instance on the first call and returns the same object on every later call; the
     * private constructor makes this the only way to get one.
     */
    public static WorldCommonResources Get()
    {
        // The instance is created lazily, so no textures are touched here; loading waits until
        // OnLoad.
        if (instance == null)
        {
            instance = new WorldCommonResources();
        }
        return instance;
    }

    // ===========================================================
    // fields
    // ===========================================================

    static WorldCommonResources instance;

    /**
     * The region fields start as null and get their values only in OnLoad, so reading one before
     * OnLoad yields null.
     */
    public ITextureRegion MoveHand;
    public ITextureRegion RotatingButton;
    public ITextureRegion Pin;
    public ITextureRegion LinkEnd;
    public ITextureRegion RotateCCW;
    public ITextureRegion Rotate180;
    public ITextureRegion Gravity;
    public ITextureRegion Skull;
    public ITextureRegion BlockOutline;
    public ITextureRegion LinkEndType1;
    public ITextureRegion LinkEndType2;
    public ITextureRegion LinkEndType3;
    public ITextureRegion LinkBarType1;
    public ITextureRegion LinkBarType2;
    public ITextureRegion LinkBarType3;
    public ITextureRegion LinkFloaterType1;
    public ITextureRegion LinkFloaterType2;
    public ITextureRegion LinkFloaterType3;
    public ITextureRegion BigBallExplodeParticle;
    public ITextureRegion LightningSegment;
    public ITextureRegion FollowHintCallout;
    public ITextureRegion FollowHintCalloutArrow;
    public ITextureRegion CalloutArrowLeft;
    public ITextureRegion CalloutArrowRight;
    public ITextureRegion CalloutLeft;
    public ITextureRegion CalloutCenter;
    public ITextureRegion CalloutRight;

    /**
     * Holds the pack that owns the loaded regions so OnUnload can release it; null before the
     * first OnLoad and after OnUnload.
     */
    TextureResourcePack textureResourcePack;

    // ===========================================================
    // constructors
    // ===========================================================

    private WorldCommonResources()
    {
    }

    // ===========================================================
    // public & protected methods
    // ===========================================================

    @Override
    public void OnLoad()
    {
        // The pack is opened on the base images folder with "WorldCommon" appended; every lookup
        // below then names a file inside it using a WorldCommonIds constant.
        textureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "WorldCommon");
        // Each region is fetched by file name, so renaming an image means changing both the file
        // and its WorldCommonIds constant.
        Pin = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_Pin);
        LinkEnd = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkEnd);
        RotateCCW = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_RotateCCW);
        Rotate180 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_Rotate180);
        Gravity = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_Gravity);
        MoveHand = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_MoveHand);
        LinkEndType1 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkEndType1);
        LinkEndType2 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkEndType2);
        LinkEndType3 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkEndType3);
        LinkBarType1 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkBarType1);
        LinkBarType2 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkBarType2);
        LinkBarType3 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkBarType3);
        LinkFloaterType1 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkFloaterType1);
        LinkFloaterType2 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkFloaterType2);
        LinkFloaterType3 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LinkFloaterType3);
        BigBallExplodeParticle = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_BigBallExplodeParticle);
        LightningSegment = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LightningSegment);
        FollowHintCallout = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_FollowHintCallout);
        FollowHintCalloutArrow = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_FollowHintCalloutArrow);
        CalloutArrowLeft = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_CalloutArrowLeft);
        CalloutArrowRight = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_CalloutArrowRight);
        CalloutLeft = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_CalloutLeft);
        CalloutCenter = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_CalloutCenter);
        CalloutRight = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_CalloutRight);
        BlockOutline = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_BlockOutline);
    }

    /**
     * Releases the pack that OnLoad created; the null check means calling this twice, or before
     * any OnLoad, does nothing.
     */
    @Override
    public void OnUnload()
    {
        if (textureResourcePack != null)
        {
            // Only the pack reference is cleared here; the public region fields keep their values.
            textureResourcePack.Unload();
            // Clearing the reference makes a repeated OnUnload skip the Unload call, and a later
            // OnLoad builds a fresh pack.
            textureResourcePack = null;
        }
    }

}
