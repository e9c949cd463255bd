package norvitra.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.stats.ResourceLoadStats;
import fusion.setting.FusionSettingSupervisor;
import fusion.setting.ResourceSetting;
import hybrid.common.ResourceRequest;
import hybrid.common.ResourceResponse;
import norvitra.resource.model.WebResourceResponse2;
import webview.WebView2;

@RunWith(RobolectricTestRunner.class)
public class ResourceInterceptorTest {

    @Test
    public void cacheableGetGoesToTheHandlersAndIsCountedAsHit() {
        ResourceResponse script = new ResourceResponse("text/javascript", "UTF-8", new ByteArrayInputStream(new byte[1]));
        ResourceHandler handler = new ResourceHandler() {
            @Override public WebResourceResponse2 interceptChain(Chain chain) { return null; }
            @Override public ResourceResponse intercept2(WebView2 view, ResourceRequest request) {
                return request.getUrl().getPath().endsWith(".js") ? script : null;
            }
        };
        FusionRuntimeInfo info = new FusionRuntimeInfo();
        ResourceInterceptor interceptor = new ResourceInterceptor(new FusionSettingSupervisor(new ResourceSetting() {
            @Override public boolean isCacheEnabled() { return true; }
            @Override public Set<String> getCacheMimeTypes() { return null; }
            @Override public Set<String> getMimeTypes() { return null; }
            @Override public ResourceHandler getInterceptor() { return handler; }
            @Override public Boolean shouldOverrideUrl(WebView2 view, String url) { return !url.contains("skip"); }
        }, null, null, null), info);

        String js = "https://h5.example/app.js";
        assertSame(script, interceptor.shouldInterceptRequest(null, new Request(js, "get")));
        assertEquals(Collections.singletonList(js), info.hits);
        assertNull(interceptor.shouldInterceptRequest(null, new Request(js, "POST")));
        assertNull(interceptor.shouldInterceptRequest(null, new Request("https://h5.example/skip.js", "GET")));
        assertEquals(1, info.hits.size());
        assertEquals(2, info.misses.size());
    }

    private static final class Request implements ResourceRequest {
        final Uri url;
        final String method;

        Request(String url, String method) {
            this.url = Uri.parse(url);
            this.method = method;
        }

        @Override public Object getTag() { return null; }
        @Override public boolean isMainFrame() { return false; }
        @Override public Uri getUrl() { return url; }
        @Override public String getMethod() { return method; }
        @Override public boolean getHasGesture() { return false; }
        @Override public boolean isRedirect() { return false; }
        @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        @Override public Map<String, String> getResponseHeaders() { return null; }
        @Override public String getRequestBody() { return null; }
        @Override public ResourceLoadStats getResponseData() { return null; }
    }
}
