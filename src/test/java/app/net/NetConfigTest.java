package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class NetConfigTest {

    @After
    public void tearDown() {
        NetConfig.setHostConfig(null);
        NetConfig.commonParams = null;
    }

    @Test
    public void initAddsSignParamsAndRequestsGetCommonParams() throws IOException {
        NetConfig.init(RuntimeEnvironment.getApplication(), true, false, NetConfig.SRC_VALUE_DEBUG);
        NetConfig.putCommonParam("city", "1");
        NetConfig.putCommonParam("city", "2");
        HttpRequest.Builder builder = new HttpRequest("https://recorder.example/api", null).toBuilder();
        NetConfig.fillCommonParams(builder);
        String url = builder.build().getUrl();
        assertTrue(url, url.contains("src=101"));
        assertTrue(url, url.contains("signVersion=2.0"));
        assertTrue(url, url.contains("versionName="));
        assertTrue(url, url.contains("city=2") && !url.contains("city=1"));
    }

    @Test
    public void hostConfigSwapsPrefixAndRejectsUnknownHosts() throws IOException {
        NetConfig.setHostConfig(new NetConfig.HostConfig() {
            @Override
            public boolean isHostAllowed(String host) {
                return host.startsWith("https://recorder.example/");
            }

            @Override
            public String getPathPrefix(String path) {
                return path.startsWith("/api/") ? "https://edge.example" : null;
            }
        });
        assertEquals("https://edge.example/api/file?x=1", NetConfig.processUrl("https://recorder.example/api/file?x=1"));
        assertEquals("https://recorder.example/other", NetConfig.processUrl("https://recorder.example/other"));
        try {
            NetConfig.processUrl("https://evil.example/api/file");
            throw new AssertionError("unknown host accepted");
        } catch (IOException expected) {
            assertEquals("Host config is not synced!", expected.getMessage());
        }
    }
}
