/*
 * Test helper that polls a condition while running the main looper's queued work, for results that
 * arrive from background threads.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Idles the main looper until a condition holds, for at most five seconds. */
final class MainLooper {

    static void until(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep followed by an idle, and returns at once if the
        // condition already holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the last round, so a result posted during the final idle still
        // counts.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
