// Stand-in for AndEngine's org.andengine.util.adt.pool.GenericPool (the engine is served by no
// registry): only the members the game calls.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

/**
 * Hands out recycled items, or new ones from onAllocatePoolItem when none is left. Safe to use
 * from several threads.
 */
public abstract class GenericPool<T> {
    private final ArrayList<T> mAvailableItems = new ArrayList<T>();

    protected abstract T onAllocatePoolItem();

    public synchronized T obtainPoolItem() {
        final int count = this.mAvailableItems.size();
        if (count == 0) {
            return this.onAllocatePoolItem();
        }
        return this.mAvailableItems.remove(count - 1);
    }

    public synchronized void recyclePoolItem(final T pItem) {
        if (pItem == null) {
            throw new IllegalArgumentException("Cannot recycle null item!");
        }
        this.mAvailableItems.add(pItem);
    }
}
