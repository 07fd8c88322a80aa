/*
 * Checks that AdManager.getSdk follows AppSettings.disableAd: the injected SDK while ads are on,
 * and a NoOpAdSdk while off. Repeated calls return the same instances.
 */
package ads;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import settings.AppSettings;

public class AdManagerTest {

    @After
    public void reset() {
        // disableAd is a static shared by every test in the process, so it is reset after each
        // test.
        AppSettings.disableAd = false;
    }

    @Test
    public void servesTheInjectedSdkUnlessAdsAreDisabled() {
        AdSdk injected = AdManager.getSdk();
        assertTrue(injected instanceof com.qianfanyun.gdtlib.GdtAdSdk);
        AppSettings.disableAd = true;
        AdSdk off = AdManager.getSdk();
        assertTrue(off instanceof NoOpAdSdk);
        assertSame(off, AdManager.getSdk());
        AppSettings.disableAd = false;
        assertSame(injected, AdManager.getSdk());
    }
}
