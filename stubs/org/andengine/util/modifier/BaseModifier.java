// Stand-in for AndEngine's org.andengine.util.modifier.BaseModifier (the engine is served by no
// registry): only the members the game calls.
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
    protected boolean mFinished;
    protected boolean mStarted;
    private boolean mAutoUnregisterWhenFinished = true;
    private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();

    public BaseModifier() {
    }

    public BaseModifier(final IModifierListener<T> pModifierListener) {
        if (pModifierListener != null) {
            mModifierListeners.add(pModifierListener);
        }
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return mAutoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
        mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    @Override
    public void addModifierListener(final IModifierListener<T> pModifierListener) {
        if (pModifierListener != null) {
            mModifierListeners.add(pModifierListener);
        }
    }

    @Override
    public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
        return mModifierListeners.remove(pModifierListener);
    }

    /**
     * Marks the start on the first update and tells the listeners.
     */
    protected void start(final T pItem) {
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
    }

    /**
     * Marks the end and tells the listeners.
     */
    protected void finish(final T pItem) {
        mFinished = true;
        onModifierFinished(pItem);
    }

    protected void onModifierStarted(final T pItem) {
        // Listeners are called first to last, from a copy of the list. AndEngine's BaseModifier
        // calls them from last to first.
        for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
            listener.onModifierStarted(this, pItem);
        }
    }

    protected void onModifierFinished(final T pItem) {
        for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
            listener.onModifierFinished(this, pItem);
        }
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
    }
}
