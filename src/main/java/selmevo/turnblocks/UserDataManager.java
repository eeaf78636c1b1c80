/*
 * Wraps Config reads and writes for app start counts, rate prompts and level progress under fixed
 * key names. Level data is reached by finding the WorldType whose index matches.
 */
package selmevo.turnblocks;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.configuration.Config;

/**
 * Static access to the player's progress and counters, kept through Config.
 */
public class UserDataManager
{
    /**
     * Key names in Config; renaming one loses the values already saved under it.
     */
    static final String AppStartedCount = "AppStartedCount";
    static final String RateRequestedPlayCount = "RateRequestedPlayCount";
    static final String IsRateRequested = "IsRateRequested";

    public static void IncrementAppStartedCount()
    {
        Config.IncrementInt(AppStartedCount, 1);
    }

    public static int GetAppStartedTimes()
    {
        return Config.GetInt(AppStartedCount);
    }

    /**
     * The furthest open level of the world, by the level list's rule: level 0 is always open and
     * any other level is open once the level before it is completed.
     */
    public static int GetHighestUnlockedLevel(int worldIndex)
    {
        WorldType worldType = GetWorldType(worldIndex);
        int highest = 0;
        // The last i whose predecessor is completed wins. Trace: five levels with 0 and 1
        // completed give 2; with none completed, or a single level, the result stays 0.
        for (int i = 1; i < worldType.GetTotalLevelCount(); i++)
        {
            if (worldType.GetLevelCompleted(i - 1))
                highest = i;
        }
        return highest;
    }

    public static int GetWorldLevelPlayCount(int worldIndex, int levelIndex)
    {
        return GetWorldType(worldIndex).GetLevelPlayCount(levelIndex);
    }

    public static boolean GetIsRated()
    {
        // IsRated is a Config key, unlike the keys declared here.
        return Config.GetBool(Config.IsRated);
    }

    /**
     * Every level start adds one to CompletedLevelCount (ScoreBoard), so it counts plays.
     */
    public static int GetTotalPlayCount()
    {
        return Config.GetInt(Config.CompletedLevelCount);
    }

    public static int GetRateRequestedPlayCount()
    {
        return Config.GetInt(RateRequestedPlayCount);
    }

    public static void SetRateRequestedPlayCount(int playCount)
    {
        Config.SetInt(RateRequestedPlayCount, playCount);
    }

    public static void SetIsRateRequested(boolean value)
    {
        Config.SetBool(IsRateRequested, value);
    }

    static WorldType GetWorldType(int worldIndex)
    {
        // Linear scan over the enum; an index with no world throws instead of returning null.
        for (WorldType worldType : WorldType.values())
        {
            if (worldType.GetWorldIndex() == worldIndex)
                return worldType;
        }
        throw new IllegalArgumentException("No world " + worldIndex);
    }
}
