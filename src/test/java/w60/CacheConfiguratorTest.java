package w60;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hexutil.HexUtil;
import net.zendezo.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import v60.CacheManager;
import v60.CacheSettings;

@RunWith(RobolectricTestRunner.class)
public class CacheConfiguratorTest {

    @Test
    public void configuresVideoCacheAndStartsIt() {
        CacheConfigurator.INSTANCE.configure();
        assertTrue(CacheSettings.cacheEnabled);
        assertEquals(10000L, CacheSettings.maxCacheSize);
        assertEquals("64:99fb::", CacheManager.getConfig().host);
        assertTrue(CacheManager.getConfig().started);
    }

    @Test
    public void smallUtilsFormat() {
        assertEquals("5.0MB", CacheUtils.formatFileSize(5L * 1024 * 1024));
        assertEquals("900B", CacheUtils.formatFileSize(900));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CacheUtils.md5("abc"));
        assertEquals("000a", HexUtil.byteToHex((byte) 0x0A, 4));
        assertEquals("f0", HexUtil.byteToHex((byte) 0xF0, 1));
    }
}
