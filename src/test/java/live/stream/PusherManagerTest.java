/*
 * Checks that PusherManager first hands back a DefaultStreamPusher and, after setPusher, returns
 * exactly the instance it was given.
 */
package live.stream;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pusher.DefaultStreamPusher;

public class PusherManagerTest {

    @Test
    public void handsOutTheDevicePusherUntilAnotherIsSet() {
        assertTrue(PusherManager.getPusher() instanceof DefaultStreamPusher);
        StreamPusher none = new NoOpStreamPusher();
        PusherManager.setPusher(none);
        assertSame(none, PusherManager.getPusher());
    }
}
