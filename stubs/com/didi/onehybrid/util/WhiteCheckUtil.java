// Stand-in for the onehybrid SDK's white-screen check: asks the page whether its body shows
// anything and keeps the answer per URL (true: blank page).
package com.didi.onehybrid.util;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import webview.WebView2;

public class WhiteCheckUtil {

    public enum CheckScene { ON_PROGRESS_CHANGED, ON_DOM_CONTENT_LOADED }

    public final Map<String, Boolean> blankByUrl = new ConcurrentHashMap<>();

    public void check(final WebView2 view, CheckScene scene, final String url, FusionRuntimeInfo info) {
        view.getView().post(() -> view.evaluateJavascript(
                "(function(){return document.body?document.body.children.length:0;})()",
                value -> {
                    if (url != null) {
                        blankByUrl.put(url, value == null || "0".equals(value) || "null".equals(value));
                    }
                }));
    }
}
