package net.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Dns;

@RunWith(RobolectricTestRunner.class)
public class HttpConfigTest {

    @Test
    public void builderStartsFromNoneAndTakesSetParts() {
        HttpConfig.Builder builder = new HttpConfig.Builder();
        builder.userAgent("driver/1.0");
        HttpConfig config = builder.build();
        assertSame(PushChannel.NONE, config.getPushChannel());
        assertSame(UrlFilter.NONE, config.getUrlFilter());
        assertSame(IdSupplier.NONE, config.getIdProvider());
        assertSame(Dns.SYSTEM, config.getDns());
        assertFalse(config.getPushChannel().isReady());
        assertEquals("driver/1.0", HttpConfig.userAgent);

        new HttpConfig.Builder();
        assertEquals("", HttpConfig.userAgent);
    }
}
