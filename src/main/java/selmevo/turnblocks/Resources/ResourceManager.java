/*
 * Central singleton that holds the engine, camera, vertex buffer manager and activity, and drives
 * the loading and unloading of the other resource classes. LoadResources loads the general
 * resource groups in a fixed order. LoadGameGraphics loads one world's resources and unloads the
 * others, reporting the load time. It also reads text assets and builds texture regions whose size
 * and UV mapping depend on the quality flag.
 */
package selmevo.turnblocks.Resources;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.MainActivity;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.framework.GameCamera;
import selmevo.turnblocks.framework.SwitchableFixedStepEngine;

import com.badlogic.gdx.math.Vector2;
import com.selmevo.fixmyhead.free.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager
{
	public static final float DesignHeight = 1000;
	public static final TextureOptions normalTextureOption = TextureOptions.BILINEAR;

	/**
	 * Read through isUsingHighQualityGraphics by the regions from GetLimitableTR each time they
	 * recompute their UVs, so changing it affects regions created earlier as well.
	 */
	public boolean useHighQuality = true;
    public static boolean isUsingHighQualityGraphics()
    {
    	return Get().useHighQuality;
    }
	public void LoadGeneralPurposeResources()
	{
	}

	/**
	 * AreResourceLoaded becomes true only after all five loads return; if any of them throws, it
	 * stays false.
	 */
	public void LoadResources()
	{
		SFXManager.Get().Load();
		FontResources.Get().Load();
		MenuResources.Get().Load();
		WorldCommonResources.Get().Load();
		PhysicsBodyDataManager.Get().Load();

		AreResourceLoaded = true;
	}

	public void UnloadMenuResources()
	{
		UnloadMenuGraphics();
		System.gc();
	}

	public void LoadGameResources(int worldNumber, int missionNumber)
	{
		LoadGameGraphics(worldNumber, missionNumber);
	}

	public void UnloadGameResources()
	{
		UnloadGameGraphics();
		System.gc();
	}

	public void loadSplashScreenResources()
	{
		SplashResources.Get().Load();
	}

	public SwitchableFixedStepEngine engine;
	public GameCamera camera;
	public MainActivity activity;

	public boolean AreResourceLoaded;
	public VertexBufferObjectManager Vbo;

	/**
	 * The engine is cast to SwitchableFixedStepEngine, so passing any other Engine type throws a
	 * ClassCastException; activity is not set here.
	 */
	public static void PrepareManager(Engine engine, GameCamera camera, VertexBufferObjectManager vbom)
	{
		Get().engine = (SwitchableFixedStepEngine) engine;
		Get().camera = camera;
		Get().Vbo = vbom;
	}

	
	/**
	 * Created once when the class initializes, so Get never returns null.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();

	/** @return the unique instance of this singleton. */
	public static ResourceManager Get()
	{
		return INSTANCE;
	}

	/**
	 * Builds a new vector on each call from the camera's size, for example a 1600 by 1000 camera
	 * gives (800, 500); the camera must have been set by PrepareManager first.
	 */
	public Vector2 GetCameraCenter()
	{
		return new Vector2(INSTANCE.camera.getWidth() / 2, INSTANCE.camera.getHeight() / 2);
	}

	private void UnloadMenuGraphics()
	{
	}

	/**
	 * Loads the resources of the world whose index equals worldNumber and unloads every other
	 * world; the time is converted from nanoseconds to milliseconds by two divisions, so
	 * 25,000,000 ns is reported as 25.
	 */
	private void LoadGameGraphics(int worldNumber, int missionNumber)
	{
		WorldResourceBase wrb;

		// Load the selected world's resources and unload all others
		for (WorldType wt : WorldType.values())
		{
		    wrb = WorldResourceBase.Get(wt);
			if (worldNumber == wt.GetWorldIndex())
			{
				long timeStarted = System.nanoTime();
				wrb.Load();

				long timeElapsed = System.nanoTime() - timeStarted;
				AnalyticsManager.ReportLoadingTime(wt.name() + "Resources", timeElapsed / 1000 / 1000 );
			} else
			{
				wrb.Unload();
			}
			// The loop stops after World4, so any WorldType declared after World4 is neither
			// loaded nor unloaded here.
			if(wt == WorldType.World4)
			    break;
		}
	}

	private void UnloadGameGraphics()
	{
	}

	/**
	 * Reads the asset line by line with the platform default charset and appends \r\n after every
	 * line, the last one included; the stream is closed by the try block, and on an IOException
	 * the trace is printed and an empty string returned.
	 */
	public String GetTextFileContent(String path)
	{
		try (InputStream stream = this.activity.getAssets().open(path))
		{
			InputStreamReader isr = new InputStreamReader(stream);
			BufferedReader bufferedReader = new BufferedReader(isr);
			String line;
			StringBuilder returnString = new StringBuilder();

			while ((line = bufferedReader.readLine()) != null)
			{
				returnString.append(line);
				returnString.append("\r\n");

			}
			return returnString.toString();

		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Gives each image its own atlas sized exactly to the image. In low quality mode the region's
	 * size is doubled while its UVs span the whole texture, so a 256 by 128 image becomes a 512 by
	 * 256 region that still draws the full image.
	 */
	public TextureRegion GetLimitableTR(String pTextureRegionPath, TextureOptions pTextureOptions)
	{
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource.create(this.activity.getAssets(), BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + pTextureRegionPath);

		// Each TextureRegion gets its own bitmap atlas.
		final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);
		
		TextureRegion tr = 
		new TextureRegion(bitmapTextureAtlas, 0, 0, bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), false)
		{
			@Override
			public void updateUV()
			{
			    /* NOTE: In low quality mode the region is scaled up by 2, thus we need only to tell
				             opengl to draw it from 0:0 to 1:1 of the texture */
				if( !ResourceManager.isUsingHighQualityGraphics() )
				{	
					this.mU = 0;
					this.mV = 0;
					this.mU2 = 1;
					this.mV2 = 1;
				}
				else
				{
					super.updateUV();
				}
			}
		};
	
		// The source is added and the atlas loaded only after the region exists; the region itself
		// holds no pixels.
		bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);

		bitmapTextureAtlas.load();
		
		// Since we scaled the sprite we need to access an upscaled version of the sprite
		if( !isUsingHighQualityGraphics() )
		{
		    tr.setTextureSize(tr.getWidth() * 2, tr.getHeight() * 2);
		}
		
		return tr;
	}
	
	/**
	 * Needs activity to be set before the call, since the name is read from the activity's string
	 * resources.
	 */
	public static String GetAppName()
	{
		return ResourceManager.Get().activity.getString(R.string.app_name);
	}

	public void UnloadSpalashResources()
	{
		SplashResources.Get().Unload();
	}

}
