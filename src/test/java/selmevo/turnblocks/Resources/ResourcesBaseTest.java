/*
 * Checks that a resource set runs each hook only when its state really changes. A counting
 * subclass records OnLoad and OnUnload calls while the test unloads before any load, loads twice,
 * unloads twice, then loads again.
 */
package selmevo.turnblocks.Resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A resource set loads and unloads once each way. */
public class ResourcesBaseTest {

    static class CountingResources extends ResourcesBase {
        int loads, unloads;
        public void OnLoad() { loads++; }
        public void OnUnload() { unloads++; }
    }

    @Test
    public void loadAndUnloadRunOnceEachWay() {
        CountingResources resources = new CountingResources();
        // Unloading before any load must not call OnUnload, as the zero unloads asserted below
        // show.
        resources.Unload();
        resources.Load();
        resources.Load();
        assertEquals(1, resources.loads);
        assertEquals(0, resources.unloads);

        resources.Unload();
        resources.Unload();
        assertEquals(1, resources.unloads);
        resources.Load();
        assertEquals(2, resources.loads);
    }
}
