package norvitra.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;


import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Set;

import fusion.setting.FusionSettingSupervisor;
import fusion.setting.ResourceSetting;
import hybrid.common.ResourceRequest;
import hybrid.common.ResourceResponse;
import norvitra.resource.model.WebResourceResponse2;
import webview.WebView2;
import testsupport.TestResourceRequest;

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
        assertSame(script, interceptor.shouldInterceptRequest(null, new TestResourceRequest(js, "get")));
        assertEquals(Collections.singletonList(js), info.hits);
        assertNull(interceptor.shouldInterceptRequest(null, new TestResourceRequest(js, "POST")));
        assertNull(interceptor.shouldInterceptRequest(null, new TestResourceRequest("https://h5.example/skip.js", "GET")));
        assertEquals(1, info.hits.size());
        assertEquals(2, info.misses.size());
    }
}
