package media;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class MediaSdkTest {

    @After
    public void reset() {
        MediaSdk.setSdk(null);
    }

    @Test
    public void theEmptySdkServesUntilAnotherIsInstalled() {
        assertTrue(MediaSdk.getInstance() instanceof EmptyMediaSdk);

        MediaSdk installed = new EmptyMediaSdk() {
        };
        MediaSdk.setSdk(installed);
        assertSame(installed, MediaSdk.getInstance());

        MediaSdk.setSdk(null);
        assertTrue(MediaSdk.getInstance() instanceof EmptyMediaSdk);
    }
}
