package app.download.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.hybrid.util.JsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class StreamUtilsTest {

    @Test
    public void streamsAreReadFullyAndJsonCopiedWithTheExtra() throws Exception {
        byte[] body = "下载包 offline".getBytes(StandardCharsets.UTF_8);
        // available() lies (0, then negative): the whole stream is still read.
        InputStream lying = new ByteArrayInputStream(body) {
            @Override public synchronized int available() { return -1; }
        };
        assertEquals("下载包 offline", StreamUtils.INSTANCE.readString(lying, 0, "UTF-8"));
        assertArrayEquals(body, StreamUtils.INSTANCE.readBytes(new ByteArrayInputStream(body), -5));
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        StreamUtils.INSTANCE.copyToBuffer(new ByteArrayInputStream(body), copy, new byte[3]);
        assertArrayEquals(body, copy.toByteArray());

        JSONObject src = new JSONObject().put("a", 1).put("b", "x");
        JSONObject copied = JsonUtil.copyFrom(src, new Pair<>("b", "y"));
        assertEquals(1, copied.getInt("a"));
        assertEquals("y", copied.getString("b"));
        assertEquals("x", src.getString("b"));
        assertEquals("{\"c\":2}", JsonUtil.toJsonString(JsonUtil.copyFrom(null, new Pair<>("c", 2))));
    }
}
