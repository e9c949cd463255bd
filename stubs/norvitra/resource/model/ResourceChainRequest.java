// Stand-in for the onehybrid SDK's resource chain request: the request passed down the resource
// handlers, with the cache key (the URL without its fragment) under which it is stored.
package norvitra.resource.model;

import android.net.Uri;

import java.util.Map;

import hybrid.common.ResourceRequest;

public class ResourceChainRequest {
    private final Uri url;
    private final Map<String, String> headers;

    public ResourceChainRequest(Uri url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public Uri getUrl() {
        return url;
    }

    public String getKey() {
        return url == null ? "" : url.buildUpon().fragment(null).build().toString();
    }

    public Map<String, String> headers() {
        return headers;
    }

    /** The web view's request this one came from, if any. */
    public ResourceRequest resourceRequest() {
        return null;
    }
}
