// Stand-in for the onehybrid SDK's loader request: a URL and its headers.
package norvitra.resource.loader;

import java.util.Map;

public class ResourceRequest {
    public final String url;
    public final Map<String, String> headers;

    public ResourceRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
