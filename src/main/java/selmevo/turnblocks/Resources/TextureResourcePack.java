/*
 * Caches one loaded atlas per image id for a folder of assets. GetAtlas loads the file on a cache
 * miss, and the region getters wrap the whole atlas as a plain or tiled region. Unload frees every
 * atlas and empties the cache, so a later request reloads from assets.
 */
package selmevo.turnblocks.Resources;

import java.util.HashMap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An image pack: the folder of its images. Each image is loaded by name on first use into its
 * own atlas of the image's size, as ResourceManager.GetLimitableTR does, and kept until Unload.
 */
public class TextureResourcePack
{
    String folder;
    /**
     * Keyed by image id as given; holds only atlases already loaded.
     */
    HashMap<String, BitmapTextureAtlas> atlases = new HashMap<String, BitmapTextureAtlas>();

    public TextureResourcePack(String folder)
    {
        this.folder = folder;
    }

    public ITextureRegion GetTextureRegion(String id)
    {
        BitmapTextureAtlas atlas = GetAtlas(id);
        // A new region object each call, covering the full image.
        return new TextureRegion(atlas, 0, 0, atlas.getWidth(), atlas.getHeight(), false);
    }

    /**
     * The image cut into an even grid of columns by rows.
     */
    public ITiledTextureRegion GetTiledTextureRegion(String id, int columns, int rows)
    {
        BitmapTextureAtlas atlas = GetAtlas(id);
        // Example: a 400x100 image with 4 columns and 1 row yields four 100x100 tiles.
        return TiledTextureRegion.create(atlas, 0, 0, atlas.getWidth(), atlas.getHeight(), columns, rows);
    }

    public void Unload()
    {
        for (BitmapTextureAtlas atlas : atlases.values())
        {
            atlas.unload();
        }
        atlases.clear();
    }

    BitmapTextureAtlas GetAtlas(String id)
    {
        BitmapTextureAtlas atlas = atlases.get(id);
        if (atlas == null)
        {
            // A missing image throws, naming its path.
            AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(ResourceManager.Get().activity.getAssets(), folder + "/" + id);
            // The atlas takes the image's own size, so each image occupies exactly one texture of
            // its dimensions.
            atlas = new BitmapTextureAtlas(ResourceManager.Get().activity.getTextureManager(), source.getTextureWidth(), source.getTextureHeight(), ResourceManager.normalTextureOption);
            atlas.addTextureAtlasSource(source, 0, 0);
            atlas.load();
            atlases.put(id, atlas);
        }
        return atlas;
    }
}
