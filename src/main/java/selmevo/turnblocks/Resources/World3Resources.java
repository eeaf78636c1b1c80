/*
 * Loads and releases the third world's textures through one lazily created instance. OnLoad builds
 * a TextureResourcePack over the World3 folder and copies each region named in World3Ids into a
 * field, and OnUnload unloads the pack and drops it. After Get, OnLoad must run before any region
 * field or GetTextureRegion is used. The instance remains after OnUnload, so it can be loaded
 * again.
 */
package selmevo.turnblocks.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;

public class World3Resources extends WorldResourceBase
{
	/**
	 * Returns the stored instance, creating it only while the static field is still null. This
	 * call loads no textures.
	 */
	public static World3Resources Get()
	{
		if (instance == null)
		{
			instance = new World3Resources();
		}

		return instance;
	}

	static World3Resources instance;

	/**
	 * Being private, the constructor leaves Get as the only source of instances.
	 */
	private World3Resources()
	{

	}

	@Override
	public void OnLoad()
	{
		// Built first because every following line reads from it. "World3" is concatenated
		// directly onto GetBaseImagesFolder. Calling OnLoad again before OnUnload swaps in a new
		// pack without unloading the current one.
		textureResourcePack = new TextureResourcePack(GetBaseImagesFolder()
				+ "World3");
		// All three skeleton animation fields use the same sheet, since World3Ids defines only
		// SkeletonAnimType1. Each call requests its own 4-by-3 region of 12 tiles.
		SkeletonAnimType1 = textureResourcePack
				.GetTiledTextureRegion(World3Ids.World3_SkeletonAnimType1, 4, 3);
		SkeletonAnimType2 = textureResourcePack
				.GetTiledTextureRegion(World3Ids.World3_SkeletonAnimType1, 4, 3);
		SkeletonAnimType3 = textureResourcePack
				.GetTiledTextureRegion(World3Ids.World3_SkeletonAnimType1, 4, 3);

		// The skull sheets are split 5 by 3 into 15 tiles. The conveyor below is split 3 by 2 into
		// 6 tiles.
		SkullAnimType1 = textureResourcePack.GetTiledTextureRegion(
				World3Ids.World3_SkullAnimType1, 5, 3);
		SkullAnimType2 = textureResourcePack.GetTiledTextureRegion(
				World3Ids.World3_SkullAnimType2, 5, 3);
		SkullAnimType3 = textureResourcePack.GetTiledTextureRegion(
				World3Ids.World3_SkullAnimType3, 5, 3);

		Conveyor1x1AnimType1 = textureResourcePack
				.GetTiledTextureRegion(World3Ids.World3_ConveyorAnim, 3, 2);

		SpikeBlockBackground = textureResourcePack
				.GetTextureRegion(World3Ids.World3_SpikeBlockBackground);
		SpikeBlockRotateCCW = textureResourcePack
				.GetTextureRegion(World3Ids.World3_SpikeBlockRotateCCW);
		SpikeBlockRotateCW = textureResourcePack
				.GetTextureRegion(World3Ids.World3_SpikeBlockRotateCW);

		// The six background fields are declared in this class. The other fields assigned here
		// come from WorldResourceBase.
		Background1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Background1);
		Background2 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Background2);
		Background3 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Background3);
		Background4 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Background4);
		Background5 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Background5);
		Background6 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Background6);

		SkullType1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_SkullType1);
		SkullType2 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_SkullType2);
		SkullType3 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_SkullType3);

		StarBoard = textureResourcePack
				.GetTextureRegion(World3Ids.World3_StarBoard);
		MoveBoard = textureResourcePack
				.GetTextureRegion(World3Ids.World3_MoveBoard);
		LevelBoard = textureResourcePack
				.GetTextureRegion(World3Ids.World3_LevelBoard);
		ButtonBar = textureResourcePack
				.GetTextureRegion(World3Ids.World3_ButtonBar);
		HomeButton = textureResourcePack
				.GetTextureRegion(World3Ids.World3_HomeButton);
		HintButton = textureResourcePack
				.GetTextureRegion(World3Ids.World3_HintButton);
		RetryButton = textureResourcePack
				.GetTextureRegion(World3Ids.World3_RetryButton);
		UndoButton = textureResourcePack
				.GetTextureRegion(World3Ids.World3_UndoButton);

		Block1x1Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Block1x1Type1);
		Block1x1LockedType1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Block1x1LockedType1);
		Triangle1x1Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Triangle1x1Type1);
		// Triangle2x2Type1, Block4x1Type1 and Block1801x1Type1 are loaded here but not by
		// World2Resources.
		Triangle2x2Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Triangle2x2Type1);
		Block2x1Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Block2x1Type1);
		Block2x2Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Block2x2Type1);
		Block3x1Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Block3x1Type1);
		Block4x1Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Block4x1Type1);
		BlockCCW1x1Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_BlockCCW1x1Type1);
		Block1801x1Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Block1801x1Type1);

		Spike1x1Blade = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Spike1x1Blade);
		Spike1x1Nut = textureResourcePack
				.GetTextureRegion(World3Ids.World3_Spike1x1Nut);

		SkeletonBlock1x1Type1 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_SkeletonBlock1x1Type1);
		SkeletonBlock1x1Type2 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_SkeletonBlock1x1Type2);
		SkeletonBlock1x1Type3 = textureResourcePack
				.GetTextureRegion(World3Ids.World3_SkeletonBlock1x1Type3);
	}

	@Override
	public void OnUnload()
	{
		// The guard means an unload before any load, or a repeated unload, does nothing.
		if (textureResourcePack != null)
		{
			textureResourcePack.Unload();
			// Nulling the field makes the next OnUnload skip the Unload call.
			textureResourcePack = null;
		}
	}

	/**
	 * Fetches any region by its file name, for example World3Ids.World3_Spikes1x1Type1, which
	 * OnLoad keeps in no field. While the pack is null, before OnLoad or after OnUnload, this call
	 * throws NullPointerException.
	 */
	public ITextureRegion GetTextureRegion(String id)
	{
		return textureResourcePack.GetTextureRegion(id);
	}

	/**
	 * Package-private pack handle. It is non-null only between OnLoad and OnUnload.
	 */
	TextureResourcePack textureResourcePack;

	public ITextureRegion Background1;
	public ITextureRegion Background2;
	public ITextureRegion Background3;
	public ITextureRegion Background4;
	public ITextureRegion Background5;
	public ITextureRegion Background6;
}
