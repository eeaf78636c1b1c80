/*
 * Declares the texture regions that each world's resource set exposes, and picks that set for a
 * given world. Get maps a WorldType to the single instance of the matching class, World0Resources
 * through World4Resources, by calling that class's own Get. The region fields are public and are
 * not assigned in this class. The constructor is protected, so only subclasses can create
 * instances.
 */
package selmevo.turnblocks.Resources;

import selmevo.turnblocks.Definitions.WorldType;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public abstract class WorldResourceBase extends ResourcesBase
{

    /**
     * Each case hands back whatever the chosen class's Get returns, so repeated calls for one
     * world give the same object as long as that Get does.
     */
    public static WorldResourceBase Get(WorldType worldType)
    {
        WorldResourceBase worldResourceBase = null;
        // Switching on a null WorldType throws NullPointerException before any case runs.
        switch (worldType)
        {
            case World0:
                worldResourceBase = World0Resources.Get();
                break;
            case World1:
                worldResourceBase = World1Resources.Get();
                break;
            case World2:
                worldResourceBase = World2Resources.Get();
                break;
            case World3:
                worldResourceBase = World3Resources.Get();
                break;
            case World4:
                worldResourceBase = World4Resources.Get();
                break;
            // Any WorldType without a case above ends up here and throws IllegalArgumentException
            // naming the value, so a new world needs a case before Get can serve it.
            default:
                throw new IllegalArgumentException("Should implement the case" + worldType.name());
        }
        return worldResourceBase;
    }

    // ===========================================================
    // fields
    // ===========================================================

    public ITextureRegion Block1x1Type1;
    public ITextureRegion BlockGravity1x1Type1;
    public ITextureRegion BlockCCW1x1Type1;
    public ITextureRegion Block1801x1Type1;
    public ITextureRegion Block2x1Type1;
    public ITextureRegion Block3x1Type1;
    public ITextureRegion Block4x1Type1;
    public ITextureRegion Block2x2Type1;
    public ITextureRegion Triangle1x1Type1;
    public ITextureRegion Triangle2x2Type1;

    public ITextureRegion Block3x1LockedType1;
    public ITextureRegion Block2x1LockedType1;
    public ITextureRegion Block1x1LockedType1;
    public ITextureRegion Triangle1x1LockedType1;

    /**
     * The animated elements, conveyor, skeleton and skull, use ITiledTextureRegion, which holds
     * several tiles for frames, while the static pieces use plain ITextureRegion.
     */
    public ITiledTextureRegion Conveyor1x1AnimType1;
    public ITextureRegion Edge1x1Type1;
    public ITextureRegion Edge2x1Type1;
    public ITextureRegion UndoButton;
    public ITextureRegion MoveBoard;
    public ITextureRegion LevelBoard;
    public ITextureRegion RetryButton;
    public ITextureRegion HomeButton;
    public ITextureRegion StarBoard;

    public ITextureRegion SkeletonBlock1x1Type1;
    public ITiledTextureRegion SkeletonAnimType1;
    public ITextureRegion SkeletonBlock1x1Type2;
    public ITiledTextureRegion SkeletonAnimType2;
    public ITextureRegion SkeletonBlock1x1Type3;
    public ITiledTextureRegion SkeletonAnimType3;
    public ITextureRegion Spike1x1Blade;
    public ITextureRegion Spike1x1Nut;
    public ITextureRegion SpikeBlockBackground;
    public ITextureRegion SpikeBlockRotateCCW;
    public ITextureRegion SpikeBlockRotateCW;
    public ITextureRegion SkullType1;
    public ITextureRegion SkullType2;
    public ITextureRegion SkullType3;
    public ITiledTextureRegion SkullAnimType1;
    public ITiledTextureRegion SkullAnimType2;
    public ITiledTextureRegion SkullAnimType3;
    public ITextureRegion HintButton;
    public ITextureRegion ButtonBar;

    // ===========================================================
    // constructors
    // ===========================================================

    protected WorldResourceBase()
    {
    }

}
