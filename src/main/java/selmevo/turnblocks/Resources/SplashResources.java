/*
 * Lazily created singleton holding the splash screen's texture regions. OnLoad takes the loading
 * graphics from a texture pack in the Splash images folder and the full splash image through
 * ResourceManager. OnUnload releases both, but only after OnLoad has built the pack.
 */
package selmevo.turnblocks.Resources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SplashResources extends ResourcesBase {

    static SplashResources instance;
    public ITextureRegion Loading;
    public ITextureRegion LoadingDot;

    public ITextureRegion Splash;

    TextureResourcePack textureResourcePack;

    public static SplashResources Get() {
        if (instance == null)
            instance = new SplashResources();
        return instance;
    }

    private SplashResources() {
    }

    public void OnLoad() {
        textureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "Splash");

        Loading = textureResourcePack.GetTextureRegion(SplashIds.Splash_Loading);
        LoadingDot = textureResourcePack.GetTextureRegion(SplashIds.Splash_LoadingDot);

        // setAssetBasePath is static on the factory, so Images/ stays in effect for every later
        // load through it.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("Images/");
        Splash = ResourceManager.Get().GetLimitableTR("Splash.jpg", ResourceManager.normalTextureOption);
    }

    public void OnUnload() {
        if (textureResourcePack != null) {
            textureResourcePack.Unload();
            textureResourcePack = null;
            // Splash is unloaded inside the pack guard, so calling OnUnload without a prior OnLoad
            // does nothing.
            Splash.getTexture().unload();
        }
    }
}
