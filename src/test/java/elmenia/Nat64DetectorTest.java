package elmenia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Nat64DetectorTest {

    @After
    public void tearDown() {
        CacheSettings.setIpv6OnlyCheckEnabled(true);
    }

    @Test
    public void savesSnapshotOnEveryPath() {
        Nat64Detector.INSTANCE.detect(null);
        DetectResult first = CacheManager.getLast();
        assertNotNull(first);
        assertFalse(first.isIpv6Only());

        // With the IPv6-only step off, the NAT64 step runs and finds no prefix on a missing link.
        CacheSettings.setIpv6OnlyCheckEnabled(false);
        Nat64Detector.INSTANCE.detect(null);
        assertFalse(CacheManager.getLast().isNat64());
        assertFalse(CacheManager.getLast().isDetected());
    }
}
