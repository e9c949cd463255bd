// Stand-in for the onehybrid SDK's URL resolver: URLs load as given, the engine handles http(s)
// pages, and adds no user agent suffix or headers of its own.
package com.didi.onehybrid.resource;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UrlResolver {

    public String resolve(String url) {
        return url;
    }

    public boolean canHandle(Context context, String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public String getUserAgent() {
        return "";
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
