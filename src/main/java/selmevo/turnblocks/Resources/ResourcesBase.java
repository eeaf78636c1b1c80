/*
 * Subclasses supply the work in OnLoad and OnUnload; callers use only Load and Unload, which hold
 * the instance lock for the whole call.
 */
package selmevo.turnblocks.Resources;

/**
 * Base of the resource sets. Load and Unload run the subclass's OnLoad and OnUnload once each
 * way: a second Load while loaded, or an Unload while not loaded, does nothing. They are
 * synchronized because the loader thread, the GL thread and the loading screen all reach them.
 */
public abstract class ResourcesBase
{
    private boolean isLoaded;

    protected ResourcesBase()
    {
    }

    public synchronized void Load()
    {
        if (!isLoaded)
        {
            OnLoad();
            // Set only after OnLoad returns: if it throws, the flag stays false and the next Load
            // tries again.
            isLoaded = true;
        }
    }

    public synchronized void Unload()
    {
        if (isLoaded)
        {
            OnUnload();
            // Likewise cleared only after OnUnload completes.
            isLoaded = false;
        }
    }

    public abstract void OnLoad();

    public abstract void OnUnload();

    /**
     * The asset folder holding one folder per image pack. Callers append the pack name.
     */
    protected String GetBaseImagesFolder()
    {
        return "Images/";
    }
}
