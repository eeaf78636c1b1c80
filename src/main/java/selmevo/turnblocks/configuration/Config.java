/*
 * Wraps one private shared-preferences file as a typed key-value store and names the keys the game
 * keeps in it. Every getter and setter opens the same preferences file through the activity held
 * by ResourceManager, and every setter commits at once. Integers are not stored as plain ints:
 * SetInt packs each one with a check word into a long, and GetInt unpacks that long and verifies
 * it. A key written by SetInt therefore reads back correctly only through GetInt or IncrementInt.
 */
package selmevo.turnblocks.configuration;

import android.app.Activity;

import selmevo.turnblocks.Resources.ResourceManager;

public class Config
{

    // Shared preferences
    public static final String SHARED_PREFS_MAIN = "FixMyHeadSettings";

    public static final String LevelStars = "LevelStars";
    public static final String CompletedLevelCount = "CompletedLevelCount";
    public static final String CompletedGrowCount = "CompletedGrowCount";
    public static final String BestScoreInGrow = "BestScoreInGrow";
    public static final String RankGrow = "RankGrow";
    public static final String CompletedLiveCount = "CompletedLiveCount";
    public static final String BestScoreInLive = "BestScoreInLive";
    public static final String RankLive = "RankLive";
    public static final String CompletedDieCount = "CompletedDieCount";
    public static final String BestScoreInDie = "BestScoreInDie";
    public static final String RankDie = "RankDie";

    public static final String ReminderIndex = "ReminderIndex";
    public static final String IsMusicMuted = "IsMusicMuted";
    public static final String IsSoundsMuted = "IsSoundsMuted";
    public static final String IsPlusOned = "IsPlusOned";
    public static final String IsLikedPeraliyan = "IsLikedPeraliyan";

    public static final String IsRated = "IsRated";

    public static final String DieWithoutFallingInOneMinute = "DieWithoutFallingInOneMinute";
    public static final String PlayDie10Minutes = "PlayDie10Minutes";
    public static final String PlayGrow10Minutes = "PlayGrow10Minutes";
    public static final String DoubleInMinuteDone = "DoubleInMinuteDone";
    public static final String MaxMultipliers = "MaxMultipliers";
    public static final String MaxTimeBallInCenter = "MaxTimeBallInCenter";
    public static final String SurvivedAtEdge = "SurvivedAtEdge";

    public static final String IsUnlockAchievements = "IsUnlockAchievements";
    public static final String IsUnlockAchievementsCredited = "IsUnlockAchievementsCredited";
    public static final String IsShouted5Times = "IsShouted5Times";
    public static final String UnlockPowerBalls = "UnlockPowerBalls";
    public static final String ScoreSharedOnFBCount = "ScoreSharedOnFBCount";

    public static final String TotalPlayTimeSec = "TotalPlayTimeSec";

    public static final String WebConfigFileCopy = "WebConfigFileCopy";

    /**
     * commit() writes to storage synchronously on the calling thread before returning.
     */
    public static void SetString(String name, String value)
    {
        ResourceManager.Get().activity
            .getSharedPreferences(SHARED_PREFS_MAIN, Activity.MODE_PRIVATE)
            .edit().putString(name, value).commit();
    }

    /**
     * An absent key reads as an empty string here, as false in GetBool and as 0 in GetFloat.
     */
    public static String GetString(String name)
    {
        return ResourceManager.Get().activity
            .getSharedPreferences(SHARED_PREFS_MAIN, Activity.MODE_PRIVATE)
            .getString(name, "");
    }

    public static void SetBool(String name, boolean value)
    {
        ResourceManager.Get().activity
            .getSharedPreferences(SHARED_PREFS_MAIN, Activity.MODE_PRIVATE)
            .edit().putBoolean(name, value).commit();
    }

    public static boolean GetBool(String name)
    {
        return ResourceManager.Get().activity
            .getSharedPreferences(SHARED_PREFS_MAIN, Activity.MODE_PRIVATE)
            .getBoolean(name, false);
    }

    public static void SetFloat(String name, float value)
    {
        ResourceManager.Get().activity
            .getSharedPreferences(SHARED_PREFS_MAIN, Activity.MODE_PRIVATE)
            .edit().putFloat(name, value).commit();
    }

    public static float GetFloat(String name)
    {
        return ResourceManager.Get().activity
            .getSharedPreferences(SHARED_PREFS_MAIN, Activity.MODE_PRIVATE)
            .getFloat(name, 0.0f);
    }

    /**
     * Splits value into its low and high 16-bit halves and XORs each half with its own fixed mask.
     * It stores a long whose upper 32 bits hold a check word, made from the two masked halves
     * XORed with a fixed constant. The lower 32 bits hold the masked low half followed by the
     * masked high half.
     */
    public static void SetInt(String name, Integer value)
    {
        Long code;
        Short mask = (short) 0x21F9, mask1 = (short) 0x34D8, v1, v2;
        v1 = (short) (value & 0xFFFF);
        v2 = (short) (value >> 16);
        v1 = (short) (v1 ^ mask);
        v2 = (short) (v2 ^ mask1);
        // v1 and v2 are widened to int with sign extension here. GetInt rebuilds the check word
        // from shorts widened the same way, so the two sides agree even when a half is negative.
        Integer crc = v1 ^ v2 ^ 919794536; // 919794536 = 36D2F368
        code = Long.valueOf(crc);
        // Shifting the check word left by 32 clears the low 32 bits, which the two ORs below then
        // fill.
        code = code << 32;
        code |= (long) (v1 & 0xFFFF) << 16;
        code |= (v2 & 0xFFFF);

        ResourceManager.Get().activity
            .getSharedPreferences(SHARED_PREFS_MAIN, Activity.MODE_PRIVATE)
            .edit().putLong(name, code).commit();
    }

    public static int GetInt(String name)
    {
        Long code;
        Integer crc, ecrc;
        Short v1, v2;

        code = ResourceManager.Get().activity
            .getSharedPreferences(SHARED_PREFS_MAIN, Activity.MODE_PRIVATE)
            .getLong(name, 0);

        ecrc = (int)(code >> 32);
        v1 = (short)((code >> 16 & 0xFFFF));
        v2 = (short)((code & 0xFFFF));

        crc = 919794536; // 919794536 = 36D2F368
        // A stored long whose check word doesn't match its halves gives 0 rather than the raw
        // bits; this includes an absent key, which is read as 0.
        if (ecrc == (v1 ^ v2 ^ crc))
        {
            Short mask = (short) 0x21F9, mask1 = (short) 0x34D8;
            v1 = (short)(v1 ^ mask);
            v2 = (short)(v2 ^ mask1);
            // Removes the masks and joins the halves again. Shifting the sign-extended v2 left by
            // 16 drops its extension bits, so the original int comes back exactly, negative or
            // not.
            return (v1 & 0xFFFF) | (v2 << 16);
        }
        else
        {
            return 0;
        }
    }

    public static void IncrementInt(String name, int increment)
    {
        // Reads, adds and writes back through GetInt and SetInt. Int overflow wraps around, and a
        // stored value that fails its check counts as 0 before the increment.
        SetInt(name, GetInt(name) + increment);
    }


    int ShiftRoundLeft(int n) {
        // shift n along 8 bit (round transform)
        return (n << 8) | ((n & 0xFF000000) >> 24);
    }

    int ShiftRoundRight(int n) {
        // shift n along 8 bit (round transform)
        return (n >> 8) | ((n & 0x000000FF) << 24);
    }
}
