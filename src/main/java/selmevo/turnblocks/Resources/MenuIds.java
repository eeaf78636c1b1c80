/*
 * Constant asset names shared by the resource classes: an array of level pack XML files and one
 * PNG file name per menu image. MenuResources.OnLoad passes these names to
 * TextureResourcePack.GetTextureRegion to fill its matching ITextureRegion fields, so each value
 * here must match an image file of exactly that name in the menu images folder. Nothing here holds
 * state or needs a call order; the interface only groups compile-time constants.
 */
package selmevo.turnblocks.Resources;

public interface MenuIds
{
	/**
	 * Array position follows pack order: index 0 is the first level pack and index 1 the second,
	 * so a new pack goes at the end to keep the existing positions.
	 */
	public static final String[] PackXmlFiles =
			{
			"pack.xml", // level pack 1
			"pack2.xml" // level pack 2
			};
	
	/**
	 * Each value is a file name only, without a folder; the folder comes from the
	 * TextureResourcePack that looks it up, so the same name must not be reused for two different
	 * images in one pack.
	 */
	public static final String Menu_AlphaBand                  = "AlphaBand.png";
	public static final String Menu_AwesomeText                = "AwesomeText.png";
	public static final String Menu_BackButton                 = "BackButton.png";
	public static final String Menu_ExitButton                 = "ExitButton.png";
	public static final String Menu_FacebookButton             = "FacebookButton.png";
	public static final String Menu_GoodText                   = "GoodText.png";
	public static final String Menu_GooglePlusButton           = "GooglePlusButton.png";
	public static final String Menu_Hand1                      = "Hand1.png";
	public static final String Menu_Hand2                      = "Hand2.png";
	public static final String Menu_HomeButton2                = "HomeButton2.png";
	public static final String Menu_LaterButton                = "LaterButton.png";
	/**
	 * Four level button images, one per star count from 0 to 3, plus a locked one, so a level's
	 * button can be chosen by its earned stars.
	 */
	public static final String Menu_LevelButton0Star           = "LevelButton0Star.png";
	public static final String Menu_LevelButton1Star           = "LevelButton1Star.png";
	public static final String Menu_LevelButton2Star           = "LevelButton2Star.png";
	public static final String Menu_LevelButton3Star           = "LevelButton3Star.png";
	public static final String Menu_LevelButtonLocked          = "LevelButtonLocked.png";
	public static final String Menu_LevelFailScreen            = "LevelFailScreen.png";
	public static final String Menu_LevelLoading               = "LevelLoading.png";
	public static final String Menu_LevelPacksTitle            = "LevelPacksTitle.png";
	public static final String Menu_LevelSuccessBackground     = "LevelSuccessBackground.png";
	public static final String Menu_MainScreenBackground       = "MainScreenBackground.png";
	public static final String Menu_MainScreenTitle            = "MainScreenTitle.png";
	public static final String Menu_MusicOffButton             = "MusicOffButton.png";
	public static final String Menu_MusicOnButton              = "MusicOnButton.png";
	public static final String Menu_NextButton                 = "NextButton.png";
	public static final String Menu_NotBadText                 = "NotBadText.png";
	public static final String Menu_PerfectText                = "PerfectText.png";
	public static final String Menu_PlayButton                 = "PlayButton.png";
	public static final String Menu_RateNowBackground          = "RateNowBackground.png";
	public static final String Menu_RateNowButton              = "RateNowButton.png";
	public static final String Menu_RetryButton2               = "RetryButton2.png";
	public static final String Menu_ScrollerTop                = "ScrollerTop.png";
	public static final String Menu_SelectLevelTitle           = "SelectLevelTitle.png";
	public static final String Menu_SkullFront                 = "SkullFront.png";
	public static final String Menu_SkullSide                  = "SkullSide.png";
	public static final String Menu_SoundOffButton             = "SoundOffButton.png";
	public static final String Menu_SoundOnButton              = "SoundOnButton.png";
	/**
	 * Empty and filled stars are separate images, so a star rating of n is drawn as n filled stars
	 * followed by the rest empty.
	 */
	public static final String Menu_StarEmpty                  = "StarEmpty.png";
	public static final String Menu_StarFilled                 = "StarFilled.png";
	/**
	 * Each world has two title images, one for its title and one for the level selection screen,
	 * for worlds 0 through 4; a sixth world needs two new names here and two new fields and
	 * lookups in MenuResources.
	 */
	public static final String Menu_World0Title                = "World0Title.png";
	public static final String Menu_World0TitleSelectLevel     = "World0TitleSelectLevel.png";
	public static final String Menu_World1Title                = "World1Title.png";
	public static final String Menu_World1TitleSelectLevel     = "World1TitleSelectLevel.png";
	public static final String Menu_World2Title                = "World2Title.png";
	public static final String Menu_World2TitleSelectLevel     = "World2TitleSelectLevel.png";
	public static final String Menu_World3Title                = "World3Title.png";
	public static final String Menu_World3TitleSelectLevel     = "World3TitleSelectLevel.png";
	public static final String Menu_World4Title                = "World4Title.png";
	public static final String Menu_World4TitleSelectLevel     = "World4TitleSelectLevel.png";
}
