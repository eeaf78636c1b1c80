/*
 * Defines the tasks a player can complete, with a fixed point value for each task and a persisted
 * done flag read and written through Config. IsUnlockTaskDone and SetIsUnlockTaskDone use the same
 * boolean key for each task, so a value set is what later reads return. WatchVideoAD has a value
 * but no key.
 */
package selmevo.turnblocks.Definitions;

import selmevo.turnblocks.configuration.Config;

public enum UnlockTask {
	RatePeraliyan,
	PlusOnePeraliyan,
	LikePeraliyan,
	UnlockAchievements,
	ShoutPeraliyan,
	WatchVideoAD;

	/**
	 * Values drop in steps of 10, from 60 for RatePeraliyan to 10 for WatchVideoAD; any other case
	 * falls through to 0.
	 */
	public static int GetUnlockTaskValue(UnlockTask unlockTask) {
		int result;
		switch(unlockTask) {
		case RatePeraliyan:
			result = 60;
			break;
		case PlusOnePeraliyan:
			result = 50;
			break;
		case LikePeraliyan:
			result = 40;
			break;
		case UnlockAchievements:
			result = 30;
			break;
		case ShoutPeraliyan:
			result = 20;
			break;
		case WatchVideoAD:
			result = 10;
			break;
		default:
			result = 0; 
		}
		return result;
	}

	/**
	 * WatchVideoAD matches no case, so the result stays false.
	 */
	public static boolean IsUnlockTaskDone(UnlockTask unlockTask) {
		boolean result = false;
		switch(unlockTask) {
		case RatePeraliyan:
			result = Config.GetBool("IsRated");
			break;
		case PlusOnePeraliyan:
			result = Config.GetBool("IsPlusOned");
			break;
		case LikePeraliyan:
			result = Config.GetBool("IsLikedPeraliyan");
			break;
		case UnlockAchievements:
			result = Config.GetBool("IsUnlockAchievements");
			break;
		case ShoutPeraliyan:
			result = Config.GetBool("IsShouted5Times");
			break;
		}
		return result;
	}

	/**
	 * WatchVideoAD matches no case, so the call writes nothing.
	 */
	public static void SetIsUnlockTaskDone(UnlockTask unlockTask, boolean isDone) {
		switch(unlockTask) {
		case RatePeraliyan:
			Config.SetBool("IsRated", isDone);
			break;
		case PlusOnePeraliyan:
			Config.SetBool("IsPlusOned", isDone);
			break;
		case LikePeraliyan:
			Config.SetBool("IsLikedPeraliyan", isDone);
			break;
		case UnlockAchievements:
			Config.SetBool("IsUnlockAchievements", isDone);
			break;
		case ShoutPeraliyan:
			Config.SetBool("IsShouted5Times", isDone);
			break;
		}
	}
}
