// Stand-in for the onehybrid SDK's web view delegate: the engine-wide resource settings. By
// default nothing is cached or intercepted; the app replaces it through FusionEngine.
package com.didi.onehybrid.resource;

import java.util.Collections;
import java.util.Set;

import norvitra.resource.ResourceHandler;
import webview.WebView2;

public class WebViewDelegate {

    public Set<String> getCacheMimeTypes() {
        return null;
    }

    public Set<String> getMimeTypes() {
        return Collections.emptySet();
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public ResourceHandler getInterceptor() {
        return null;
    }

    public boolean shouldOverrideUrl(WebView2 view, String url) {
        return false;
    }
}
