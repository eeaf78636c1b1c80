/*
 * Loads and releases the fourth world's textures through one lazily created instance. OnLoad opens
 * a TextureResourcePack over the World4 folder and fills the region fields from World4Ids names.
 * Where this world has a single image, OnLoad reuses it for several fields. OnUnload unloads the
 * pack and clears it. Get must be followed by OnLoad before any field or GetTextureRegion is read,
 * and the instance survives OnUnload for a later reload.
 */
package selmevo.turnblocks.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;

public class World4Resources extends WorldResourceBase
{
    /**
     * Creates the instance only while the static field is null, then returns the same object on
     * every later call. No textures are loaded here.
     */
    public static World4Resources Get()
    {
        if (instance == null)
        {
            instance = new World4Resources();
        }
        
        return instance;
    }

    static World4Resources instance;
    /**
     * Private, so instances come only from Get.
     */
    private World4Resources()
    {
        
    }
    
    @Override
    public void OnLoad()
    {
        // Must come before every lookup below, since they all read this pack. "World4" is joined
        // directly to GetBaseImagesFolder. Running OnLoad again before OnUnload replaces the pack
        // without unloading the previous one.
        textureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "World4");
        // World4Ids has a single skeleton animation, so all three fields request a 4-by-3 region,
        // 12 tiles, from the same sheet.
        SkeletonAnimType1 = textureResourcePack.GetTiledTextureRegion(
                World4Ids.World4_SkeletonAnimType1, 4, 3);
        SkeletonAnimType2 = textureResourcePack.GetTiledTextureRegion(
                World4Ids.World4_SkeletonAnimType1, 4, 3);
        SkeletonAnimType3 = textureResourcePack.GetTiledTextureRegion(
                World4Ids.World4_SkeletonAnimType1, 4, 3);        
        
        // Split 3 by 2, which gives six conveyor frames.
        Conveyor1x1AnimType1 = textureResourcePack.GetTiledTextureRegion(
                World4Ids.World4_ConveyorAnim, 3, 2);       
        
        SpikeBlockBackground = textureResourcePack.GetTextureRegion(
                World4Ids.World4_SpikeBlockBackground);
        SpikeBlockRotateCCW = textureResourcePack.GetTextureRegion(
                World4Ids.World4_SpikeBlockRotateCCW);
        SpikeBlockRotateCW = textureResourcePack.GetTextureRegion(
                World4Ids.World4_SpikeBlockRotateCW);
        
        // Only two backgrounds exist for this world, and they are the only region fields this
        // class declares. The rest come from WorldResourceBase.
        Background1 = textureResourcePack.GetTextureRegion(World4Ids.World4_Background1);
        Background2 = textureResourcePack.GetTextureRegion(World4Ids.World4_Background2);
               
        // All three skull fields get regions for the one SkullType1 image.
        SkullType1 = textureResourcePack.GetTextureRegion(World4Ids.World4_SkullType1);
        SkullType2 = textureResourcePack.GetTextureRegion(World4Ids.World4_SkullType1);
        SkullType3 = textureResourcePack.GetTextureRegion(World4Ids.World4_SkullType1);
        
        StarBoard = textureResourcePack.GetTextureRegion(World4Ids.World4_StarBoard);
        MoveBoard = textureResourcePack.GetTextureRegion(World4Ids.World4_MoveBoard);
        LevelBoard = textureResourcePack.GetTextureRegion(World4Ids.World4_LevelBoard);
        ButtonBar = textureResourcePack.GetTextureRegion(World4Ids.World4_ButtonBar);
        HomeButton = textureResourcePack.GetTextureRegion(World4Ids.World4_HomeButton);
        HintButton = textureResourcePack.GetTextureRegion(World4Ids.World4_HintButton);
        RetryButton = textureResourcePack.GetTextureRegion(World4Ids.World4_RetryButton);
        UndoButton = textureResourcePack.GetTextureRegion(World4Ids.World4_UndoButton);
        
        Block1x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Block1x1Type1);
        Block1x1LockedType1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Block1x1LockedType1);
        Triangle1x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Triangle1x1Type1);
        Triangle1x1LockedType1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Triangle1x1LockedType1);
        Triangle2x2Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Triangle2x2Type1);
        Block2x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Block2x1Type1);
        Block2x2Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Block2x2Type1);
        Block3x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Block3x1Type1);
        Block4x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Block4x1Type1);        
        BlockCCW1x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_BlockCCW1x1Type1);
        Block1801x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Block1801x1Type1);
        // BlockGravity1x1Type1, Edge1x1Type1 and Edge2x1Type1 are loaded only in this world's
        // OnLoad.
        BlockGravity1x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_BlockGravity1x1Type1);
        Edge1x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Edge1x1Type1);
        Edge2x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_Edge2x1Type1);
        
        Spike1x1Blade = textureResourcePack.GetTextureRegion(World4Ids.World4_Spike1x1Blade);
        Spike1x1Nut = textureResourcePack.GetTextureRegion(World4Ids.World4_Spike1x1Nut);                
        
        // All three skeleton block fields are filled from the single SkeletonBlock1x1Type1 image.
        SkeletonBlock1x1Type1 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_SkeletonBlock1x1Type1);
        SkeletonBlock1x1Type2 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_SkeletonBlock1x1Type1);
        SkeletonBlock1x1Type3 = textureResourcePack.GetTextureRegion(
                World4Ids.World4_SkeletonBlock1x1Type1);        
    }

    @Override
    public void OnUnload()
    {
        // Because of the guard, OnUnload before OnLoad or a second OnUnload does nothing.
        if (textureResourcePack != null)
        {
            textureResourcePack.Unload();
            textureResourcePack = null;
        }
    }

    /**
     * Looks up a region by its file name, such as World4Ids.World4_Spikes1x1Type1, which has no
     * field. If the pack is null, before OnLoad or after OnUnload, this call throws
     * NullPointerException.
     */
    public ITextureRegion GetTextureRegion(String id)
    {
        return textureResourcePack.GetTextureRegion(id);
    }
    
    /**
     * Package-private. It is set by OnLoad and nulled by OnUnload.
     */
    TextureResourcePack textureResourcePack;
    
    public ITextureRegion Background1;
    public ITextureRegion Background2;
}
