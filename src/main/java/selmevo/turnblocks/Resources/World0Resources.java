/*
 * Lazily created singleton that fills World0's texture regions. It sets the backgrounds and
 * effects it declares itself, plus the block, board, button and animation fields it inherits from
 * WorldResourceBase. OnLoad builds a TextureResourcePack from the World0 images folder and looks
 * up each region by its World0Ids name. OnUnload releases the pack.
 */
package selmevo.turnblocks.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;

public class World0Resources extends WorldResourceBase
{

    static World0Resources instance;

    //General Graphics
    public ITextureRegion Background1;
    public ITextureRegion Background2;
    public ITextureRegion Background3;

    public ITextureRegion RainParticle;
    public ITextureRegion Lightning;

    TextureResourcePack textureResourcePack;

    public static World0Resources Get()
    {
        if(instance == null)
            instance = new World0Resources();
        return instance;
    }

    private World0Resources()
    {
    }

    /**
     * Looks up any World0 image name, including ones that OnLoad stores in no field. While the
     * pack is null, before OnLoad or after OnUnload, the call throws NullPointerException.
     */
    public ITextureRegion GetTextureRegion(String id)
    {
        return textureResourcePack.GetTextureRegion(id);
    }

    public void OnLoad()
    {
        // Every lookup below reads from this pack, so it has to be built first.
        textureResourcePack = new TextureResourcePack(GetBaseImagesFolder()+"World0");

        // The tile counts give 4 by 3, or 12 tiles, per skeleton sheet and 5 by 3, or 15 tiles,
        // per skull sheet. The third skeleton slot reuses the Type2 sheet.
        SkeletonAnimType1 = textureResourcePack.GetTiledTextureRegion(World0Ids.World0_SkeletonAnimType1, 4, 3);
        SkeletonAnimType2 = textureResourcePack.GetTiledTextureRegion(World0Ids.World0_SkeletonAnimType2, 4, 3);
        SkeletonAnimType3 = textureResourcePack.GetTiledTextureRegion(World0Ids.World0_SkeletonAnimType2, 4, 3);
        SkullAnimType1 = textureResourcePack.GetTiledTextureRegion(World0Ids.World0_SkullAnimType1, 5, 3);
        SkullAnimType2 = textureResourcePack.GetTiledTextureRegion(World0Ids.World0_SkullAnimType2, 5, 3);

        Background1 = textureResourcePack.GetTextureRegion(World0Ids.World0_Background1);
        Background2 = textureResourcePack.GetTextureRegion(World0Ids.World0_Background2);
        Background3 = textureResourcePack.GetTextureRegion(World0Ids.World0_Background3);

        SkullType1 = textureResourcePack.GetTextureRegion(World0Ids.World0_SkullType1);
        SkullType2 = textureResourcePack.GetTextureRegion(World0Ids.World0_SkullType2);
        // World0 has only two skull images, so the third slot reuses Type1; SkeletonBlock1x1Type3
        // below does the same.
        SkullType3 = textureResourcePack.GetTextureRegion(World0Ids.World0_SkullType1);

        StarBoard = textureResourcePack.GetTextureRegion(World0Ids.World0_StarBoard);
        MoveBoard = textureResourcePack.GetTextureRegion(World0Ids.World0_MoveBoard);
        LevelBoard = textureResourcePack.GetTextureRegion(World0Ids.World0_LevelBoard);

        ButtonBar = textureResourcePack.GetTextureRegion(World0Ids.World0_ButtonBar);

        HomeButton  = textureResourcePack.GetTextureRegion(World0Ids.World0_HomeButton);
        HintButton  = textureResourcePack.GetTextureRegion(World0Ids.World0_HintButton);
        RetryButton  = textureResourcePack.GetTextureRegion(World0Ids.World0_RetryButton);
        UndoButton  = textureResourcePack.GetTextureRegion(World0Ids.World0_UndoButton);


        Block1x1Type1 = textureResourcePack.GetTextureRegion(World0Ids.World0_Block1x1Type1);
        Block1x1LockedType1 = textureResourcePack.GetTextureRegion(World0Ids.World0_Block1x1LockedType1);

        SkeletonBlock1x1Type1 = textureResourcePack.GetTextureRegion(World0Ids.World0_SkeletonBlock1x1Type1);
        SkeletonBlock1x1Type2 = textureResourcePack.GetTextureRegion(World0Ids.World0_SkeletonBlock1x1Type2);
        SkeletonBlock1x1Type3 = textureResourcePack.GetTextureRegion(World0Ids.World0_SkeletonBlock1x1Type1);

        RainParticle = textureResourcePack.GetTextureRegion(World0Ids.World0_RainParticle);
        Lightning = textureResourcePack.GetTextureRegion(World0Ids.World0_Lightning);

    }

    /**
     * The null check makes a second call do nothing. The region fields keep their values after the
     * pack is unloaded until the next OnLoad replaces them.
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
