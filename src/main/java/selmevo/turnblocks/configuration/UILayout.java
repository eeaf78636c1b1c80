/*
 * Reads each screen's layout sizes from a properties asset, picking one of three value sets by the
 * camera's aspect ratio. Initialize loads the asset into a shared static Properties, works out a
 * screen prefix from height over width, and builds one layout object per screen. Each layout's
 * constructor reads its fields at once through ScreenLayout.GetFloat, which adds the prefix to the
 * name and gives 0 for missing keys. Initialize must run after ResourceManager holds the activity
 * and camera. The four static layout fields stay null until it has run.
 */
package selmevo.turnblocks.configuration;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.framework.GameCamera;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class UILayout
{
    public static MainScreenLayout MainScreen;
    public static GameModeSelectScreenLayout GameModeSelectScreen;
    public static LevelSelectScreenLayout LevelSelectScreen;
    public static LevelScreenLayout LevelScreen;

    /**
     * Returns null both when no file has been loaded and when the key is absent.
     */
    public static Object GetObject(String propertyName)
    {
        if (properties != null)
        {
            return properties.get(propertyName);
        }
        return null;
    }

    /**
     * A missing key gives 0, so a misspelt property name leaves that size at zero without any
     * error. A value that is not a number makes Float.parseFloat throw NumberFormatException.
     */
    public static float GetFloat(String propertyName)
    {
        Object valueObj = GetObject(propertyName);
        if (valueObj != null)
        {
            return Float.parseFloat((String) valueObj);
        }
        return 0.0f;
    }


    /**
     * The field is replaced before load runs. An IOException partway through keeps whatever
     * entries were read so far, and the exception is dropped.
     */
    static void LoadUILayoutPropertyFile(InputStream propertyFileStream)
    {
        try
        {
            properties = new Properties();
            properties.load(propertyFileStream);
        }
        catch (IOException ex)
        {

        }
    }

    public static void Initialize()
    {

        try
        {
            final String assetFileLoc = "UILayout.properties";
            // If the asset can't be opened, the exception skips both load and close. The
            // properties field keeps its earlier value, null on the first call, and every layout
            // value below reads as 0 unless an earlier load filled it.
            InputStream propertyFileStream = ResourceManager.Get().activity.getAssets().open(assetFileLoc);
            LoadUILayoutPropertyFile(propertyFileStream);
            // LoadUILayoutPropertyFile catches its own IOException, so this close runs whenever
            // the open succeeded.
            propertyFileStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        GameCamera camera = ResourceManager.Get().camera;
        // Height over width, so portrait screens give ratios above 1. A 480x320 screen gives 1.5,
        // which falls in the middle band and picks prefix "6".
        float ratio = camera.getHeight() / camera.getWidth();

        String screenPrefix;
        // Bands: up to 1.46 gives "4", above that up to 1.61 gives "6", and anything taller gives
        // "7"; each boundary value belongs to the lower band.
        if (ratio <= 1.46f)
        {
            // 440x320 -> ratio = 1.375
            screenPrefix = "4";
        }
        else if (ratio <= 1.61f)
        {
            screenPrefix = "6";
        }
        else
        {
            // 800x480 -> ratio = 1.666
            // 854x480 -> ratio = 1.78
            // 1280x720 -> ratio = 1.777
            // 1920x1080 -> ratio = 1.777
            screenPrefix = "7";
        }

        // These constructors read properties at once, so they must follow the file load and the
        // prefix choice above.
        MainScreen = new MainScreenLayout(screenPrefix);
        GameModeSelectScreen = new GameModeSelectScreenLayout(screenPrefix);
        LevelSelectScreen = new LevelSelectScreenLayout(screenPrefix);
        LevelScreen = new LevelScreenLayout(screenPrefix);
    }

    static Properties properties;

    /**
     * Base for the per-screen layouts. It turns a short property name into a key in that screen's
     * section of the shared properties file.
     */
    public static class ScreenLayout
    {
        String prefix;
        public ScreenLayout(String screenType, String screenPrefix)
        {
            // With screenType "MainScreen" and prefix "7", the stored prefix is "MainScreen_7.",
            // so GetFloat("TitleHeight") looks up "MainScreen_7.TitleHeight".
            prefix = screenType + "_" + screenPrefix + ".";
        }

        /**
         * Logs every lookup with its full key and result, so missing keys show up as 0 in the
         * debug log.
         */
        public float GetFloat(String property)
        {
            String fullName = prefix + property;
            float value = UILayout.GetFloat(fullName);

            LogUtil.LogDebug("UILayout", "{0} = {1}", fullName, value);
            return value;
        }
    }

    /**
     * Main-screen values, each read once in the constructor; a later change to the properties does
     * not update them.
     */
    public static class MainScreenLayout extends ScreenLayout
    {
        public float TitleHeight;
        public float TitleOffset;
        public float SelectLevelTitleHeight;
        public float ButtonHeight;
        public float ButtonTextHeight;
        public float MusicButtonHeight;
        public float MusicButtonOffset;

        public MainScreenLayout(String screenPrefix)
        {
            // super sets the prefix first, and every GetFloat call below builds its key from it.
            super("MainScreen", screenPrefix);
            TitleHeight = GetFloat("TitleHeight");
            TitleOffset = GetFloat("TitleOffset");
            SelectLevelTitleHeight = GetFloat("SelectLevelTitleHeight");
            ButtonHeight = GetFloat("ButtonHeight");
            ButtonTextHeight = GetFloat("ButtonTextHeight");
            MusicButtonHeight = GetFloat("MusicButtonHeight");
            MusicButtonOffset = GetFloat("MusicButtonOffset");
        }
    }

    /**
     * Values for the game-mode selection screen, read once at construction under the
     * "GameModeSelectScreen" section for the chosen prefix.
     */
    public static class GameModeSelectScreenLayout extends ScreenLayout
    {
        public float TitleHeight;
        public float TitleOffset;
        public float ButtonHeight;
        public float ButtonOffsetX;
        public float StarsTextHeight;
        public float BackButtonHeight;

        public GameModeSelectScreenLayout(String screenPrefix)
        {
            super("GameModeSelectScreen", screenPrefix);
            TitleHeight = GetFloat("TitleHeight");
            TitleOffset = GetFloat("TitleOffset");
            ButtonHeight = GetFloat("ButtonHeight");
            ButtonOffsetX = GetFloat("ButtonOffsetX");
            StarsTextHeight = GetFloat("StarsTextHeight");
            BackButtonHeight = GetFloat("BackButtonHeight");
        }
    }

    /**
     * Values for the level selection screen, read once at construction under the
     * "LevelSelectScreen" section for the chosen prefix.
     */
    public static class LevelSelectScreenLayout extends ScreenLayout
    {
        public float TitleHeight;
        public float TitleOffset;
        public float LevelPackNameHeight;
        public float ButtonHeight;
        public float ButtonTextHeight;
        public float ButtonTextOffset;
        public float StarsTextHeight;
        public float BackButtonHeight;
        public float ScrollTopHeight;

        public LevelSelectScreenLayout(String screenPrefix)
        {
            super("LevelSelectScreen", screenPrefix);
            TitleHeight = GetFloat("TitleHeight");
            TitleOffset = GetFloat("TitleOffset");
            LevelPackNameHeight = GetFloat("LevelPackNameHeight");
            ButtonHeight = GetFloat("ButtonHeight");
            ButtonTextHeight = GetFloat("ButtonTextHeight");
            ButtonTextOffset = GetFloat("ButtonTextOffset");
            StarsTextHeight = GetFloat("StarsTextHeight");
            BackButtonHeight = GetFloat("BackButtonHeight");
            ScrollTopHeight = GetFloat("ScrollTopHeight");
        }
    }

    /**
     * Values for the level screen. Every field, including those starting W0 to W4, is read under a
     * key of the same name, so each one needs its own entry for every screen prefix.
     */
    public static class LevelScreenLayout extends ScreenLayout
    {
        public float TitleRectHeight;
        public float TitleTextHeight;
        public float ScoreBoardHeight;
        public float ButtonBarHeight;
        public float ButtonHeight;
        public float ButtonTextHeight;
        public float ButtonTextOffset;
        public float StarsTextHeight;
        public float BackButtonHeight;
        public float LevelBoardHeight;
        public float LevelBoardOffset;

        public float MoveBoardTextHeight;
        public float MoveBoardTextOffsetX;
        public float MoveBoardTextOffsetY;
        public float StarBoardStarHeight;
        public float StarBoardStarOffsetX;
        public float StarBoardStarOffsetY;

        /**
         * These fields, like the rest, fall back to 0 when the file has no matching key for the
         * current prefix.
         */
        public float W0StarBoardHeight;
        public float W0StarBoardOffset;
        public float W0MoveBoardHeight;
        public float W0MoveBoardOffset;
        public float W0Background3Height;

        public float W1StarBoardHeight;
        public float W1StarBoardOffset;
        public float W1MoveBoardHeight;
        public float W1MoveBoardOffset;
        public float W2StarBoardHeight;
        public float W2StarBoardOffset;
        public float W2MoveBoardHeight;
        public float W2MoveBoardOffset;
        public float W3StarBoardHeight;
        public float W3StarBoardOffset;
        public float W3MoveBoardHeight;
        public float W3MoveBoardOffset;
        public float W3Background6Height;
        public float W4StarBoardHeight;
        public float W4StarBoardOffset;
        public float W4MoveBoardHeight;
        public float W4MoveBoardOffset;
        public float W4Background2Height;


        public LevelScreenLayout(String screenPrefix)
        {
            super("LevelScreen", screenPrefix);
            TitleRectHeight = GetFloat("TitleRectHeight");
            TitleTextHeight = GetFloat("TitleTextHeight");
            ScoreBoardHeight = GetFloat("ScoreBoardHeight");
            ButtonBarHeight = GetFloat("ButtonBarHeight");
            ButtonHeight = GetFloat("ButtonHeight");
            ButtonTextHeight = GetFloat("ButtonTextHeight");
            ButtonTextOffset = GetFloat("ButtonTextOffset");
            StarsTextHeight = GetFloat("StarsTextHeight");
            BackButtonHeight = GetFloat("BackButtonHeight");
            LevelBoardHeight = GetFloat("LevelBoardHeight");
            LevelBoardOffset = GetFloat("LevelBoardOffset");

            MoveBoardTextHeight = GetFloat("MoveBoardTextHeight");
            MoveBoardTextOffsetX = GetFloat("MoveBoardTextOffsetX");
            MoveBoardTextOffsetY = GetFloat("MoveBoardTextOffsetY");
            StarBoardStarHeight = GetFloat("StarBoardStarHeight");
            StarBoardStarOffsetX = GetFloat("StarBoardStarOffsetX");
            StarBoardStarOffsetY = GetFloat("StarBoardStarOffsetY");

            W0StarBoardHeight = GetFloat("W0StarBoardHeight");
            W0StarBoardOffset = GetFloat("W0StarBoardOffset");
            W0MoveBoardHeight = GetFloat("W0MoveBoardHeight");
            W0MoveBoardOffset = GetFloat("W0MoveBoardOffset");
            W0Background3Height = GetFloat("W0Background3Height");

            W1StarBoardHeight = GetFloat("W1StarBoardHeight");
            W1StarBoardOffset = GetFloat("W1StarBoardOffset");
            W1MoveBoardHeight = GetFloat("W1MoveBoardHeight");
            W1MoveBoardOffset = GetFloat("W1MoveBoardOffset");
            W2StarBoardHeight = GetFloat("W2StarBoardHeight");
            W2StarBoardOffset = GetFloat("W2StarBoardOffset");
            W2MoveBoardHeight = GetFloat("W2MoveBoardHeight");
            W2MoveBoardOffset = GetFloat("W2MoveBoardOffset");
            W3StarBoardHeight = GetFloat("W3StarBoardHeight");
            W3StarBoardOffset = GetFloat("W3StarBoardOffset");
            W3MoveBoardHeight = GetFloat("W3MoveBoardHeight");
            W3MoveBoardOffset = GetFloat("W3MoveBoardOffset");
            W3Background6Height = GetFloat("W3Background6Height");
            W4StarBoardHeight = GetFloat("W4StarBoardHeight");
            W4StarBoardOffset = GetFloat("W4StarBoardOffset");
            W4MoveBoardHeight = GetFloat("W4MoveBoardHeight");
            W4MoveBoardOffset = GetFloat("W4MoveBoardOffset");
            W4Background2Height = GetFloat("W4Background2Height");
        }
    }
}
