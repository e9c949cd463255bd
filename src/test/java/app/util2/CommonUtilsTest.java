package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import urlparse.UrlParamsKt;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void urlHelpers() {
        assertTrue(CommonUtils.isHttpUrl("https://a.example/x"));
        assertFalse(CommonUtils.isHttpUrl("fusion://x"));
        assertFalse(CommonUtils.isSafeUrl("fusion%3A%2F%2Fx"));
        Map<String, String> q = CommonUtils.parseQuery("a=1&b=&=c&d=%20e");
        assertEquals("1", q.get("a"));
        assertEquals("", q.get("b"));
        assertEquals(" e", q.get("d"));
        assertEquals(3, q.size());
        assertEquals("1KB", CommonUtils.formatFileSize(1536));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CommonUtils.sha1Hex("abc"));
        assertArrayEquals(new String[]{"&a&b&", "&1&2&"}, UrlParamsKt.splitKeysAndValues("x?a=1&b=2"));
    }

    @Test
    public void md5KeyDropsQueryOfHtmlOnly() {
        assertEquals(WebUtilsKt.getMD5Key("https://a.example/p.html"), WebUtilsKt.getMD5Key("https://a.example/p.html?t=1"));
        assertFalse(WebUtilsKt.getMD5Key("https://a.example/p.js").equals(WebUtilsKt.getMD5Key("https://a.example/p.js?t=1")));
    }
}
