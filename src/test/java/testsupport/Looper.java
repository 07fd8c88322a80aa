/*
 * Test helper that alternates draining the Robolectric main looper with 10 ms sleeps, which let
 * other threads post their replies, until the condition is true, and fails after about ten
 * seconds.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds (network replies arrive on other threads first). */
public final class Looper {
    private Looper() {
    }

    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last drain after the condition holds runs the tasks posted by whatever made it true
        // before the caller checks results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
