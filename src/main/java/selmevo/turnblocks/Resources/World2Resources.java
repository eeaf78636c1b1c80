/*
 * Loads and releases the second world's textures through one lazily created instance. OnLoad
 * builds a TextureResourcePack over the World2 folder and stores each region named in World2Ids in
 * a field, and OnUnload unloads the pack and drops it. Callers get the instance from Get, must
 * call OnLoad before reading any region field or calling GetTextureRegion, and call OnUnload to
 * free the pack. The instance outlives an unload and can be loaded again.
 */
package selmevo.turnblocks.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;

public class World2Resources extends WorldResourceBase
{
    /**
     * Creates the instance on the first call and returns that same object afterwards. It loads no
     * textures, so OnLoad is still required.
     */
    public static World2Resources Get()
    {
        if (instance == null)
        {
            instance = new World2Resources();
        }
        
        return instance;
    }

    static World2Resources instance;
    /**
     * Being private, the constructor leaves Get as the only way to obtain an instance.
     */
    private World2Resources()
    {
        
    }
    
    @Override
    public void OnLoad()
    {
        // This line must run first, because every later line reads from this pack. "World2" is
        // appended directly to GetBaseImagesFolder with no separator added here. A second OnLoad
        // replaces this reference without unloading the old pack, so call OnUnload before loading
        // again.
        textureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "World2");
        // The two numbers are the tile grid the sheet is split into. 4 by 3 gives 12 frames, the
        // skull sheets below give 5 by 3 = 15, and the conveyor gives 3 by 2 = 6.
        SkeletonAnimType1 = textureResourcePack.GetTiledTextureRegion(World2Ids.World2_SkeletonAnimType1, 4, 3);
        SkeletonAnimType2 = textureResourcePack.GetTiledTextureRegion(World2Ids.World2_SkeletonAnimType2, 4, 3);
        SkeletonAnimType3 = textureResourcePack.GetTiledTextureRegion(World2Ids.World2_SkeletonAnimType3, 4, 3);

        SkullAnimType1 = textureResourcePack.GetTiledTextureRegion(World2Ids.World2_SkullAnimType1, 5, 3);
        SkullAnimType2 = textureResourcePack.GetTiledTextureRegion(World2Ids.World2_SkullAnimType2, 5, 3);
        SkullAnimType3 = textureResourcePack.GetTiledTextureRegion(World2Ids.World2_SkullAnimType3, 5, 3);
        
        Conveyor1x1AnimType1 = textureResourcePack.GetTiledTextureRegion(World2Ids.World2_ConveyorAnim, 3, 2);       
        
        // The region fields assigned here but not declared in this class come from
        // WorldResourceBase.
        SpikeBlockBackground = textureResourcePack.GetTextureRegion(World2Ids.World2_SpikeBlockBackground);
        SpikeBlockRotateCCW = textureResourcePack.GetTextureRegion(World2Ids.World2_SpikeBlockRotateCCW);
        SpikeBlockRotateCW = textureResourcePack.GetTextureRegion(World2Ids.World2_SpikeBlockRotateCW);
        
        Background1 = textureResourcePack.GetTextureRegion(World2Ids.World2_Background1);
        Background2 = textureResourcePack.GetTextureRegion(World2Ids.World2_Background2);
        Background3 = textureResourcePack.GetTextureRegion(World2Ids.World2_Background3);
        Background4 = textureResourcePack.GetTextureRegion(World2Ids.World2_Background4);
               
        SkullType1 = textureResourcePack.GetTextureRegion(World2Ids.World2_SkullType1);
        SkullType2 = textureResourcePack.GetTextureRegion(World2Ids.World2_SkullType2);
        SkullType3 = textureResourcePack.GetTextureRegion(World2Ids.World2_SkullType3);
        
        StarBoard = textureResourcePack.GetTextureRegion(World2Ids.World2_StarBoard);
        MoveBoard = textureResourcePack.GetTextureRegion(World2Ids.World2_MoveBoard);
        LevelBoard = textureResourcePack.GetTextureRegion(World2Ids.World2_LevelBoard);
        ButtonBar = textureResourcePack.GetTextureRegion(World2Ids.World2_ButtonBar);
        HomeButton = textureResourcePack.GetTextureRegion(World2Ids.World2_HomeButton);
        HintButton = textureResourcePack.GetTextureRegion(World2Ids.World2_HintButton);
        RetryButton = textureResourcePack.GetTextureRegion(World2Ids.World2_RetryButton);
        UndoButton = textureResourcePack.GetTextureRegion(World2Ids.World2_UndoButton);
        
        Block1x1Type1 = textureResourcePack.GetTextureRegion(World2Ids.World2_Block1x1Type1);
        Block1x1LockedType1 = textureResourcePack.GetTextureRegion(World2Ids.World2_Block1x1LockedType1);
        Triangle1x1Type1 = textureResourcePack.GetTextureRegion(World2Ids.World2_Triangle1x1Type1);
        Triangle1x1LockedType1 = textureResourcePack.GetTextureRegion(World2Ids.World2_Triangle1x1LockedType1);
        Block2x1Type1 = textureResourcePack.GetTextureRegion(World2Ids.World2_Block2x1Type1);
        Block2x2Type1 = textureResourcePack.GetTextureRegion(World2Ids.World2_Block2x2Type1);
        Block3x1Type1 = textureResourcePack.GetTextureRegion(World2Ids.World2_Block3x1Type1);
        BlockCCW1x1Type1 = textureResourcePack.GetTextureRegion(World2Ids.World2_BlockCCW1x1Type1);
        
        Spike1x1Blade = textureResourcePack.GetTextureRegion(World2Ids.World2_Spike1x1Blade);
        Spike1x1Nut = textureResourcePack.GetTextureRegion(World2Ids.World2_Spike1x1Nut);                
        
        SkeletonBlock1x1Type1 = textureResourcePack.GetTextureRegion(World2Ids.World2_SkeletonBlock1x1Type1);
        SkeletonBlock1x1Type2 = textureResourcePack.GetTextureRegion(World2Ids.World2_SkeletonBlock1x1Type2);
        SkeletonBlock1x1Type3 = textureResourcePack.GetTextureRegion(World2Ids.World2_SkeletonBlock1x1Type3);
    }

    @Override
    public void OnUnload()
    {
        // Because of the null check, calling OnUnload before OnLoad, or calling it twice, does
        // nothing.
        if (textureResourcePack != null)
        {
            textureResourcePack.Unload();
            // Clearing the reference makes a repeat OnUnload skip the Unload call.
            textureResourcePack = null;
        }
    }

    /**
     * Looks up any region by its file name, including names that OnLoad keeps in no field. Before
     * OnLoad or after OnUnload the pack is null, and this call throws NullPointerException.
     */
    public ITextureRegion GetTextureRegion(String id)
    {
        return textureResourcePack.GetTextureRegion(id);
    }
    
    /**
     * Package-private. It is null until OnLoad and null again after OnUnload.
     */
    TextureResourcePack textureResourcePack;
    
    /**
     * The backgrounds are the only region fields this class declares itself. This world has four.
     */
    public ITextureRegion Background1;
    public ITextureRegion Background2;
    public ITextureRegion Background3;
    
    public ITextureRegion Background4;
}
