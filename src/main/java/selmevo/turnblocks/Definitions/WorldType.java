/*
 * Describes each world (level pack): its index, name, title textures, music and grid size, plus
 * per-level progress saved in Config. Progress keys are built from the world index and the level
 * index, so every world keeps separate stars, play counts and completion flags for levels 0 to 39.
 * Several switches cover only some worlds and throw IllegalArgumentException for the rest.
 */
package selmevo.turnblocks.Definitions;

import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.configuration.Config;

import java.text.MessageFormat;

import org.andengine.opengl.texture.region.ITextureRegion;

public enum WorldType {
	World0,
	World1,
	World2,
	World3,
	World4,
	World5,
	World6,
	World7,
	World8;

	/**
	 * Every constant gets 5, so the default branch is never reached.
	 */
	public int GetLevelGridDimension() {
		int result = 0;
		switch(this) {
			// Every world uses the same level grid dimension
			case World0:
			case World1:
			case World2:
			case World3:
			case World4:
			case World5:
			case World6:
			case World7:
			case World8:
			{
				result = 5;
				break;
			}
			default:
				break;
		}
		return result;
	}
	
	/**
	 * The index goes into every progress key, so changing a world's number makes it read saved
	 * values stored for another world.
	 */
	public int GetWorldIndex() {
		switch(this) {
		case World0:
			return 0;
		case World1:
			return 1;
		case World2:
			return 2;
		case World3:
			return 3;
		case World4:
			return 4;
		case World5:
			return 5;
		case World6:
			return 6;
		case World7:
			return 7;
		case World8:
			return 8;
		}
		throw new IllegalArgumentException("Should implement the case");
	}
	
	/**
	 * Only World0 to World5 have names; World6 to World8 throw.
	 */
	public String GetWorldName() {
		switch(this) {
		case World0:
			return "Tutorial";
		case World1:
			return "First Moves";
		case World2:
			return "Hit and Blast";
		case World3:
			return "Roll and Fall";
		case World4:
			return "Connected";
		case World5:
			return "Gravity";
		}
		throw new IllegalArgumentException("Should implement the case");
	}

	// Return the level index of the next level, or -1 after the last level
	public int GetNextLevel(int levelIndex) {
		// The levels are ordered consecutively
		int totalLevelCount = GetTotalLevelCount();
		// With 40 levels, index 38 gives 39 and index 39 gives -1; any index below 39, even a
		// negative one, just gets one added.
		return levelIndex < totalLevelCount - 1 ? levelIndex + 1 : -1;
	}

	// ------------------------------------------------
	// LEVEL STARS COMPLETED
	// ------------------------------------------------
	String GetLevelStarsKey(int levelIndex) {
		// Example: World2, level 7 gives "LevelStars_2_7"; MessageFormat would add grouping
		// separators to numbers of 1000 or more.
		return MessageFormat.format("LevelStars_{0}_{1}", GetWorldIndex(), levelIndex);
	}

	// used to query the number of stars completed in a level
	public int GetLevelStars(int levelIndex) {
		return Config.GetInt(GetLevelStarsKey(levelIndex));
	}

	// sets the level stars of this level.
	// Will only save if the new stars value is more than old one.
	public void SetLevelStars(int levelIndex, int stars) {
		// Stars only go up: if 2 are stored, a call with 1 writes nothing and a call with 3 stores
		// 3.
		if(GetLevelStars(levelIndex) < stars) {
			Config.SetInt(GetLevelStarsKey(levelIndex), stars);
		}
	}

	// ------------------------------------------------
	// LEVEL PLAY COUNT
	// ------------------------------------------------
	String GetLevelPlayCountKey(int levelIndex) {
		return MessageFormat.format("LevelPlayCount_{0}_{1}", GetWorldIndex(), levelIndex);
	}
	
	public int GetLevelPlayCount(int levelIndex) {
		return Config.GetInt(GetLevelPlayCountKey(levelIndex));
	}
	
	public void IncrementLevelPlayCount(int levelIndex) {
		// Adds 1 to the count stored under this world's play-count key for the level.
		Config.IncrementInt(GetLevelPlayCountKey(levelIndex), 1);
	}

	// ------------------------------------------------
	// OTHERS
	// ------------------------------------------------
	public int GetTotalLevelCount() {
		// Every world has 40 levels; GetNextLevel and GetTotalCompletedStarCount both depend on
		// this count.
		return 40;
	}

	// return total number of level stars completed in this level pack
	public int GetTotalCompletedStarCount() {
		// Reads the stars of each of the 40 levels from Config and adds them, so each call makes
		// 40 reads.
		int totalCompletedStars = 0;
		int totalLevelCount = GetTotalLevelCount();
		for(int i = 0; i < totalLevelCount; i++) {
			totalCompletedStars += GetLevelStars(i);
		}
		return totalCompletedStars;
	}
	
	// ------------------------------------------------
	// LEVEL COMPLETED
	// ------------------------------------------------
	String GetLevelCompletedKey(int levelIndex) {
		return MessageFormat.format("LevelCompleted_{0}_{1}", GetWorldIndex(), levelIndex);
	}
	
	public boolean GetLevelCompleted(int levelIndex) {
		return Config.GetBool(GetLevelCompletedKey(levelIndex));
	}
	
	/**
	 * Unlike SetLevelStars this always writes, so passing false clears a completed level.
	 */
	public void SetLevelCompleted(int levelIndex, boolean value) {
		Config.SetBool(GetLevelCompletedKey(levelIndex), value);
	}
	
	/**
	 * Only World0 to World4 have a title texture; other worlds throw.
	 */
	public ITextureRegion GetLevelPackNameTexture() {
		switch(this) {
		case World0:
			return MenuResources.Get().World0Title;
		case World1:
			return MenuResources.Get().World1Title;
		case World2:
			return MenuResources.Get().World2Title;
		case World3:
			return MenuResources.Get().World3Title;
		case World4:
			return MenuResources.Get().World4Title;
		}
		throw new IllegalArgumentException("Should implement the case");
	}
	
	/**
	 * Covers the same five worlds as GetLevelPackNameTexture; other worlds throw.
	 */
	public ITextureRegion GetLevelPackNameForSelectLevelTexture() {
		switch(this) {
		case World0:
			return MenuResources.Get().World0TitleSelectLevel;
		case World1:
			return MenuResources.Get().World1TitleSelectLevel;
		case World2:
			return MenuResources.Get().World2TitleSelectLevel;
		case World3:
			return MenuResources.Get().World3TitleSelectLevel;
		case World4:
			return MenuResources.Get().World4TitleSelectLevel;
		}
		throw new IllegalArgumentException("Should implement the case");
	}

	/**
	 * Each world maps to the MusicTrack constant with the same number; World5 to World8 throw.
	 */
	public MusicTrack GetMusicTrack() {
		switch(this) {
		case World0:
			return MusicTrack.World0;
		case World1:
			return MusicTrack.World1;
		case World2:
			return MusicTrack.World2;
		case World3:
			return MusicTrack.World3;
		case World4:
			return MusicTrack.World4;
		}
		throw new IllegalArgumentException("Should implement the case");
	}
}
