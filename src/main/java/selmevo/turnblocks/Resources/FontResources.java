/*
 * Loads two TrueType fonts from assets on OnLoad, each into its own 1024x1024 atlas, and unloads
 * them on OnUnload. Callers go through Load and Unload of ResourcesBase and reach the fonts by the
 * public fields.
 */
package selmevo.turnblocks.Resources;

import selmevo.turnblocks.MainActivity;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Singleton holding the game's two fonts. Glyphs are white so that texts can be tinted, and large
 * so that texts can be scaled from them.
 */
public class FontResources extends ResourcesBase
{
    static FontResources instance;

    static final float FontSize = 100;

    /**
     * Null until OnLoad has run.
     */
    public Font SquareFont;
    public Font NumberFont;

    public static FontResources Get()
    {
        // Created on the first call and shared by every later one.
        if (instance == null)
            instance = new FontResources();
        return instance;
    }

    private FontResources()
    {
    }

    @Override
    public void OnLoad()
    {
        SquareFont = CreateFont("Fonts/SquareFont.ttf");
        NumberFont = CreateFont("Fonts/NumberFont.ttf");
    }

    @Override
    public void OnUnload()
    {
        SquareFont.unload();
        NumberFont.unload();
    }

    Font CreateFont(String path)
    {
        MainActivity activity = ResourceManager.Get().activity;
        BitmapTextureAtlas texture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, ResourceManager.normalTextureOption);
        // The true flag turns on antialiasing; glyphs are rendered at FontSize into the atlas.
        Font font = FontFactory.createFromAsset(activity.getFontManager(), texture, activity.getAssets(), path, FontSize, true, android.graphics.Color.WHITE);
        font.load();
        return font;
    }
}
