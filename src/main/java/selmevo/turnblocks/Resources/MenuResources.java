/*
 * Keeps the menu screens' texture regions in a single lazily created instance. OnLoad builds two
 * texture packs from folders under the base images folder and takes each region from the menu pack
 * by the file names in MenuIds. OnUnload unloads both packs and drops the references, so the next
 * OnLoad builds fresh packs. The public region fields are read directly by other code and are
 * valid only between an OnLoad and the following OnUnload.
 */
package selmevo.turnblocks.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;

public class MenuResources extends ResourcesBase
{
	/**
	 * Package-visible and set only by Get, so within this class there is at most one instance,
	 * created on first use.
	 */
	static MenuResources instance;
	
	/**
	 * The first call creates the instance and each later call returns that same object; the
	 * private constructor keeps other classes from making a second one.
	 */
	public static MenuResources Get()
	{
		if(instance == null)
			instance = new MenuResources();
		return instance;
	}
	
	private MenuResources()
	{
		
	}
	
	/**
	 * Both packs are created together in OnLoad and cleared together in OnUnload, so either both
	 * are null or both are set.
	 */
	TextureResourcePack menuBackgroundsTextureResourcePack;
	TextureResourcePack menuTextureResourcePack;
	/**
	 * These fields stay null until OnLoad assigns them, and OnUnload does not clear them, so after
	 * an unload they still point at regions of packs that were unloaded.
	 */
	public ITextureRegion AlphaBand;
	public ITextureRegion AwesomeText;
	public ITextureRegion BackButton; 
	public ITextureRegion ExitButton; 
	public ITextureRegion FacebookButton;
	public ITextureRegion GoodText; 
	public ITextureRegion GooglePlusButton; 
	public ITextureRegion Hand1; 
	public ITextureRegion Hand2; 
	public ITextureRegion HomeButton2; 
	public ITextureRegion LaterButton; 
	public ITextureRegion LevelButton0Star; 
	public ITextureRegion LevelButton1Star; 
	public ITextureRegion LevelButton2Star; 
	public ITextureRegion LevelButton3Star; 
	public ITextureRegion LevelButtonLocked; 
	public ITextureRegion LevelFailScreen; 
	public ITextureRegion LevelLoading; 
	public ITextureRegion LevelPacksTitle; 
	public ITextureRegion LevelSuccessBackground; 
	public ITextureRegion Lock;
	public ITextureRegion MainScreenBackground; 
	public ITextureRegion MainScreenTitle; 
	public ITextureRegion MusicOffButton; 
	public ITextureRegion MusicOnButton; 
	public ITextureRegion NextButton; 
	public ITextureRegion NotBadText; 
	public ITextureRegion PerfectText; 
	public ITextureRegion PlayButton;
	public ITextureRegion PlayButtonRect;
	public ITextureRegion RateNowBackground; 
	public ITextureRegion RateNowButton; 
	public ITextureRegion RetryButton2; 
	public ITextureRegion CornerTile;
	public ITextureRegion ScrollerTop; 
	public ITextureRegion SelectLevelTitle; 
	public ITextureRegion SkullFront; 
	public ITextureRegion SkullSide; 
	public ITextureRegion SoundOffButton; 
	public ITextureRegion SoundOnButton; 
	public ITextureRegion StarEmpty; 
	public ITextureRegion StarFilled; 
	public ITextureRegion World0Title; 
	public ITextureRegion World0TitleSelectLevel; 
	public ITextureRegion World1Title; 
	public ITextureRegion World1TitleSelectLevel; 
	public ITextureRegion World2Title; 
	public ITextureRegion World2TitleSelectLevel; 
	public ITextureRegion World3Title; 
	public ITextureRegion World3TitleSelectLevel; 
	public ITextureRegion World4Title; 
	public ITextureRegion World4TitleSelectLevel; 
	
	/**
	 * Creates both packs first, because every lookup below reads from menuTextureResourcePack;
	 * calling OnLoad again replaces both packs with new ones without unloading the old ones.
	 */
	public void OnLoad()
	{
		// The folder name is appended straight to the base images folder string, with no separator
		// added here.
		menuBackgroundsTextureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "MenuBackgrounds");
		menuTextureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "Menu");
		// Each field gets the region named by the MenuIds constant of the same suffix, for example
		// Menu_BackButton gives BackButton.
		AlphaBand = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_AlphaBand);
		BackButton                = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_BackButton );
		ExitButton                = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ExitButton );
		HomeButton2               = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_HomeButton2);
		NextButton                = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_NextButton );
		LevelButton0Star          = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelButton0Star);
		LevelButton1Star          = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelButton1Star);
		LevelButton2Star          = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelButton2Star);
		LevelButton3Star          = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelButton3Star);
		LevelButtonLocked         = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelButtonLocked);
		LevelFailScreen           = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelFailScreen);
		LevelPacksTitle           = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelPacksTitle);
		MainScreenBackground      = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_MainScreenBackground);
		MainScreenTitle           = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_MainScreenTitle);
		MusicOffButton            = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_MusicOffButton);
		MusicOnButton             = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_MusicOnButton);
		PlayButton                = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_PlayButton);
		RetryButton2              = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_RetryButton2);
		SelectLevelTitle          = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_SelectLevelTitle);
		SoundOffButton            = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_SoundOffButton);
		SoundOnButton             = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_SoundOnButton);
		StarEmpty                 = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_StarEmpty);
		StarFilled                = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_StarFilled);
		ScrollerTop			  = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ScrollerTop);
		LevelLoading			  = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelLoading);
		// Regions for the level end screens: the success background and the four rating texts.
		LevelSuccessBackground = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelSuccessBackground);
		LevelFailScreen = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelFailScreen);
		AwesomeText = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_AwesomeText);
		PerfectText = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_PerfectText);
		GoodText = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_GoodText);
		NotBadText = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_NotBadText);
		Hand1 = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_Hand1);
		Hand2 = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_Hand2);
		SkullFront = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_SkullFront);
		SkullSide = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_SkullSide);		
		RateNowBackground = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_RateNowBackground);		
		RateNowButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_RateNowButton);		
		LaterButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LaterButton);		
		
		// The pairs of world title regions run from World0 to World4, one pair per world, in the
		// same order as in MenuIds.
		World0Title = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World0Title);		
		World0TitleSelectLevel = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World0TitleSelectLevel);		
		World1Title = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World1Title);		
		World1TitleSelectLevel = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World1TitleSelectLevel);		
		World2Title = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World2Title);		
		World2TitleSelectLevel = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World2TitleSelectLevel);		
		World3Title = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World3Title);		
		World3TitleSelectLevel = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World3TitleSelectLevel);		
		World4Title = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World4Title);		
		World4TitleSelectLevel = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_World4TitleSelectLevel);		
	}
	
	/**
	 * Releases both packs so their textures can be freed; the region fields are left as they are.
	 */
	public void OnUnload()
	{
		// Only the menu pack is checked because both packs are always set and cleared together;
		// when OnLoad has never run, or OnUnload has already run, nothing happens, so repeated
		// calls are harmless.
		if(menuTextureResourcePack != null)
		{
			menuTextureResourcePack.Unload();
			menuBackgroundsTextureResourcePack.Unload();
			// Nulling the packs makes a second OnUnload skip the block instead of unloading the
			// same packs twice.
			menuTextureResourcePack = null;
			menuBackgroundsTextureResourcePack = null;
		}
	}
}
