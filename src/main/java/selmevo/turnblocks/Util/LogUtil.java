/*
 * Provides logging entry points and tag names; every method body is empty, so calls have no
 * effect.
 */
package selmevo.turnblocks.Util;

public class LogUtil
{
    public static final String MiscTag = "Misc";
    public static final String ScoreloopTag = "Scoreloop";
    public static final String AdHandlerTag = "AdHandler";
    public static final String AnalyticsHandlerTag = "AnalyticsHandler";

    /**
     * The message and args are accepted but never read or formatted.
     */
    public static void Log(String tag, String message, Object... args)
    {
    }

    public static void LogDebug(String tag, String message, Object... args)
    {
    }

    public static void LogDebug(String tag, String message)
    {
    }

    public static void LogAssert(String tag, String message)
    {
    }
}
