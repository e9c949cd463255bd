package com.peltelin.driver.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 创建网络请求Url，支持Uri编码
 * 该类会包含url的参数{@link #addParam}，如果你不需要参数，那么你最好使用{@link java.net.URI}
 *
 */
public class UrlBuilder {
    public String url;

    public UrlBuilder(final String url) {
        this.url = url;
    }

    /**
     * A parameter with an empty key or value is skipped silently. The builder is returned either
     * way so calls can be chained.
     */
    public UrlBuilder addParam(final String key, final String value, final boolean encode) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this; // invalid parameters
        }
        appendSeparatorIfNeeded();
        appendParam(key, value, encode);
        return this;
    }

    public UrlBuilder addRawParam(final String key, final String value) {
        return addParam(key, value, false);
    }

    /**
     * Nothing is added to an empty url, so the first parameter has no separator. For example, ""
     * becomes "a=1".
     */
    public final void appendSeparatorIfNeeded() {
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        if (this.url.endsWith("?") || this.url.endsWith("&")) {
            return;
        }

        if (this.url.contains("?")) {
            this.url += "&";
        } else {
            this.url += "?";
        }
    }

    public final void appendParam(final String key, final String value, final boolean encode) {
        this.url = this.url.concat(key).concat("=");
        if (encode) {
            String newValue;
            try {
                newValue = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Reached only if UTF-8 were unsupported, which every Java runtime forbids.
                newValue = URLEncoder.encode(value);
            }
            if (!TextUtils.isEmpty(newValue)) {
                //URLEncoder编码是将空白字符转换为“+”,需要替换成%20，为了适配URI类
                newValue = newValue.replaceAll("\\+", "%20");
            }
            this.url = this.url.concat(newValue);
        } else {
            this.url = this.url.concat(value);
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Extract query from url, do not verify this url format
     */
    public static String extractQuery(String url) {
        // Returns the text after the last '?', or null when there is none. For example, "a?b?c"
        // gives "c". The url must not be null.
        String query = null;
        url = url.trim();
        String[] parts = url.split("[?]");
        if (url.length() > 1 && parts.length > 1) {
            for (int i = 1; i < parts.length; i++) {
                query = parts[i];
            }
        }
        return query;
    }

}
