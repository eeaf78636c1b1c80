/*
 * Checks how the highest unlocked level of a world follows stored completions. No completions
 * gives 0, completing levels 0 and 1 of World2 gives 2, and completing 38 and 39 gives 39, the
 * last index, while world 3 stays at 0.
 */
package selmevo.turnblocks;

import static org.junit.Assert.assertEquals;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Resources.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The highest unlocked level follows the level list's rule on stored completions. */
@RunWith(RobolectricTestRunner.class)
public class UserDataManagerTest {

    @Test
    public void highestUnlockedLevelIsTheLastOneAfterACompletedLevel() {
        // Completions are stored through the resource manager's activity, so it is set first;
        // get() builds the activity without running its lifecycle.
        ResourceManager.Get().activity = Robolectric.buildActivity(MainActivity.class).get();
        assertEquals(0, UserDataManager.GetHighestUnlockedLevel(2));

        WorldType.World2.SetLevelCompleted(0, true);
        WorldType.World2.SetLevelCompleted(1, true);
        assertEquals(2, UserDataManager.GetHighestUnlockedLevel(2));

        WorldType.World2.SetLevelCompleted(38, true);
        WorldType.World2.SetLevelCompleted(39, true);
        assertEquals(39, UserDataManager.GetHighestUnlockedLevel(2));
        assertEquals(0, UserDataManager.GetHighestUnlockedLevel(3));
    }
}
