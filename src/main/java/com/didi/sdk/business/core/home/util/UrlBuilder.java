/*
 * Builds a URL by appending key=value query parameters to the public url field in place. Each
 * parameter gets '?' or '&' as its separator, and values can be URL-encoded with spaces sent as
 * %20. addParam returns this for chaining.
 */
package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {
    public String url;

    public UrlBuilder(String url) {
        this.url = url;
    }

    /**
     * No separator is added when the url is empty or already ends in '?' or '&'; e.g. "a" becomes
     * "a?", and "a?x=1" becomes "a?x=1&".
     */
    public final void appendSeparator() {
        if (!(TextUtils.isEmpty(this.url) || this.url.endsWith("?") || this.url.endsWith("&"))) {
            if (!this.url.contains("?")) {
                this.url += "?";
            } else {
                this.url += "&";
            }
        }
    }

    public UrlBuilder addParam(String key, String value) {
        return addParamEncoded(key, value, false);
    }

    public UrlBuilder addParamEncoded(String key, String value, boolean encoding) {
        // A pair with a null or empty key or value is dropped and leaves the url unchanged.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            appendSeparator();
            appendParam(key, value, encoding);
        }
        return this;
    }

    public final void appendParam(String key, String value, boolean encoding) {
        // A null url reaches this concat and throws NullPointerException, because appendSeparator
        // skips an empty url.
        this.url = this.url.concat(key).concat("=");
        if (encoding) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                value = URLEncoder.encode(value);
            }
            // Spaces are sent as %20 instead of '+'
            if (!TextUtils.isEmpty(value)) {
                // URLEncoder turns spaces into '+' and a literal plus into %2B, so only spaces
                // become %20; e.g. "a b+c" becomes "a%20b%2Bc".
                value = value.replaceAll("\\+", "%20");
            }
            this.url = this.url.concat(value);
            return;
        }
        this.url = this.url.concat(value);
    }

    public String getUrl() {
        return this.url;
    }
}
