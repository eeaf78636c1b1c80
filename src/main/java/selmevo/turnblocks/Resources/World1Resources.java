/*
 * Lazily created singleton that loads World1's texture regions from a TextureResourcePack built
 * over the World1 images folder. OnLoad assigns the four backgrounds and the inherited block,
 * board, button, spike and animation fields by their World1Ids names. OnUnload drops the pack.
 * Callers reach the single instance through Get and must run OnLoad before reading any field.
 */
package selmevo.turnblocks.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;

public class World1Resources extends WorldResourceBase
{
     /**
      * Created on the first Get call; the constructor is private, so Get is the only way to obtain
      * an instance.
      */
     static World1Resources instance;

    //General Graphics
    public ITextureRegion Background2;
    public ITextureRegion Background1;
    public ITextureRegion Background3;
    public ITextureRegion Background4;
    
    TextureResourcePack textureResourcePack;

    public static World1Resources Get()
    {
        if(instance == null)
            instance = new World1Resources();
        return instance;
    }

    private World1Resources()
    {
    }

    /**
     * Takes any World1 image name, such as the spike nut and blade that OnLoad stores in no field.
     * While the pack is null, before OnLoad or after OnUnload, it throws NullPointerException.
     */
    public ITextureRegion GetTextureRegion(String id)
    {
        return textureResourcePack.GetTextureRegion(id);
    }

    public void OnLoad()
    {
        // Every lookup below reads from this pack, so it has to be built first.
        textureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "World1");

        // Same tiling as World0: 4 by 3 gives 12 skeleton frames and 5 by 3 gives 15 skull frames.
        // The third skeleton slot reuses the Type2 sheet.
        SkeletonAnimType1 = textureResourcePack.GetTiledTextureRegion(World1Ids.World1_SkeletonAnimType1, 4, 3);
        SkeletonAnimType2 = textureResourcePack.GetTiledTextureRegion(World1Ids.World1_SkeletonAnimType2, 4, 3);
        SkeletonAnimType3 = textureResourcePack.GetTiledTextureRegion(World1Ids.World1_SkeletonAnimType2, 4, 3);
        SkullAnimType1 = textureResourcePack.GetTiledTextureRegion(World1Ids.World1_SkullAnimType1, 5, 3);
        SkullAnimType2 = textureResourcePack.GetTiledTextureRegion(World1Ids.World1_SkullAnimType2, 5, 3);

        // Spike-block pieces are assigned here; World0Resources does not assign these fields.
        SpikeBlockBackground = textureResourcePack.GetTextureRegion(World1Ids.World1_SpikeBlockBackground);
        SpikeBlockRotateCCW = textureResourcePack.GetTextureRegion(World1Ids.World1_SpikeBlockRotateCCW);
        SpikeBlockRotateCW = textureResourcePack.GetTextureRegion(World1Ids.World1_SpikeBlockRotateCW);

        Background1 = textureResourcePack.GetTextureRegion(World1Ids.World1_Background1);
        Background2 = textureResourcePack.GetTextureRegion(World1Ids.World1_Background2);
        Background3 = textureResourcePack.GetTextureRegion(World1Ids.World1_Background3);
        Background4 = textureResourcePack.GetTextureRegion(World1Ids.World1_Background4);

        SkullType1 = textureResourcePack.GetTextureRegion(World1Ids.World1_SkullType1);
        SkullType2 = textureResourcePack.GetTextureRegion(World1Ids.World1_SkullType2);
        // Unlike World0, which repeats its Type1 skull, World1 fills the third skull slot with
        // Type2; the third skeleton block slot below does the same.
        SkullType3 = textureResourcePack.GetTextureRegion(World1Ids.World1_SkullType2);

        StarBoard = textureResourcePack.GetTextureRegion(World1Ids.World1_StarBoard);
        MoveBoard = textureResourcePack.GetTextureRegion(World1Ids.World1_MoveBoard);
        LevelBoard = textureResourcePack.GetTextureRegion(World1Ids.World1_LevelBoard);

        ButtonBar = textureResourcePack.GetTextureRegion(World1Ids.World1_ButtonBar);

        HomeButton  = textureResourcePack.GetTextureRegion(World1Ids.World1_HomeButton);
        HintButton  = textureResourcePack.GetTextureRegion(World1Ids.World1_HintButton);
        RetryButton  = textureResourcePack.GetTextureRegion(World1Ids.World1_RetryButton);
        UndoButton  = textureResourcePack.GetTextureRegion(World1Ids.World1_UndoButton);

        Block1x1Type1 = textureResourcePack.GetTextureRegion(World1Ids.World1_Block1x1Type1);
        Block1x1LockedType1 = textureResourcePack.GetTextureRegion(World1Ids.World1_Block1x1LockedType1);

        // Triangle and 2x1 blocks are loaded here but not by World0Resources.
        Triangle1x1Type1 = textureResourcePack.GetTextureRegion(World1Ids.World1_Triangle1x1Type1);
        Triangle1x1LockedType1 = textureResourcePack.GetTextureRegion(World1Ids.World1_Triangle1x1LockedType1);

        Block2x1Type1 = textureResourcePack.GetTextureRegion(World1Ids.World1_Block2x1Type1);

        SkeletonBlock1x1Type1 = textureResourcePack.GetTextureRegion(World1Ids.World1_SkeletonBlock1x1Type1);
        SkeletonBlock1x1Type2 = textureResourcePack.GetTextureRegion(World1Ids.World1_SkeletonBlock1x1Type2);
        SkeletonBlock1x1Type3 = textureResourcePack.GetTextureRegion(World1Ids.World1_SkeletonBlock1x1Type2);

    }

    /**
     * A second call finds the pack null and does nothing. The region fields stay as they are until
     * the next OnLoad replaces them.
     */
    public void OnUnload()
    {
        if(textureResourcePack != null)
        {
            textureResourcePack.Unload();
            textureResourcePack = null;
        }
    }
}
