package com.didi.onehybrid.business.function.cache.resourceintercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.MimeTypeMap;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

import fusion.setting.FusionSettingSupervisor;
import fusion.setting.ResourceSetting;
import hybrid.common.ResourceResponse;
import norvitra.resource.ResourceHandler;
import norvitra.resource.model.WebResourceResponse2;
import server.AppServer;
import webview.WebView2;
import testsupport.TestResourceRequest;

@RunWith(RobolectricTestRunner.class)
public class ResourceInterceptItemTest {

    private final FusionRuntimeInfo runtimeInfo = new FusionRuntimeInfo();
    private ResourceInterceptItem item;
    private String base;

    @Before
    public void setUp() {
        base = AppServer.start();
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("css", "text/css");
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("html", "text/html");
        item = new ResourceInterceptItem(new FusionSettingSupervisor(new CssSetting(), null, null, null), runtimeInfo);
    }

    @Test
    public void cacheableGetIsLoadedOverHttpThenServedFromTheActiveCache() throws Exception {
        String url = base + "/web/static/page.css?v=" + System.nanoTime();
        TestResourceRequest first = new TestResourceRequest(url, "GET");
        ResourceResponse response = item.shouldInterceptRequest(null, first);
        assertNotNull(response);
        assertEquals(3, ((WebResourceResponse2) response).getStatus());
        assertEquals("text/css", response.getMimeType());
        assertTrue(new String(((WebResourceResponse2) response).getBody(), StandardCharsets.UTF_8).contains("margin"));
        assertEquals(1, first.stats.getHit());
        assertEquals(Integer.valueOf(3), runtimeInfo.intercepts.get(url));

        ResourceResponse again = item.shouldInterceptRequest(null, new TestResourceRequest(url, "GET"));
        assertEquals(5, ((WebResourceResponse2) again).getStatus());
        assertEquals(Integer.valueOf(5), runtimeInfo.intercepts.get(url));
    }

    @Test
    public void nonGetAndNonCacheableRequestsFallThrough() {
        assertNull(item.shouldInterceptRequest(null, new TestResourceRequest(base + "/web/static/page.css", "POST")));
        String page = base + "/web/static/index.html";
        assertNull(item.shouldInterceptRequest(null, new TestResourceRequest(page, "GET")));
        assertEquals(Integer.valueOf(4), runtimeInfo.intercepts.get(page));
    }

    /** A page setting that intercepts every URL and caches CSS. */
    private static final class CssSetting implements ResourceSetting {
        @Override public boolean isCacheEnabled() { return true; }
        @Override public Set<String> getCacheMimeTypes() { return Collections.singleton("text/css"); }
        @Override public Set<String> getMimeTypes() { return null; }
        @Override public ResourceHandler getInterceptor() { return null; }
        @Override public Boolean shouldOverrideUrl(WebView2 view, String url) { return true; }
    }
}
