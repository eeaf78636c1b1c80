/*
 * Static pool of CellPosition objects backed by AndEngine's GenericPool, which creates a new blank
 * instance only when no recycled one is waiting.
 */
package selmevo.turnblocks.data;

import org.andengine.util.adt.pool.GenericPool;

public class CellPositionPool
{
    private static final GenericPool<CellPosition> POOL = new GenericPool<CellPosition>()
    {
        @Override
        protected CellPosition onAllocatePoolItem()
        {
            return new CellPosition();
        }
    };

    public static CellPosition obtain()
    {
        return POOL.obtainPoolItem();
    }

    /**
     * A reused item still carries earlier coordinates; this overload overwrites them, while the
     * no-argument obtain does not.
     */
    public static CellPosition obtain(int r, int c)
    {
        CellPosition result = POOL.obtainPoolItem();
        result.Set(r, c);
        return result;
    }

    public static void recycle(final CellPosition cp)
    {
        POOL.recyclePoolItem(cp);
    }
}
