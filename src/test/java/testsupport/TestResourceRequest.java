package testsupport;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

import app.stats.ResourceLoadStats;
import hybrid.common.ResourceRequest;

/** A web view's sub-resource request for the interceptor tests: url, method and its load stats. */
public final class TestResourceRequest implements ResourceRequest {
    public final Uri url;
    public final String method;
    public final ResourceLoadStats stats = new ResourceLoadStats();

    public TestResourceRequest(String url, String method) {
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
    @Override public ResourceLoadStats getResponseData() { return stats; }
}
