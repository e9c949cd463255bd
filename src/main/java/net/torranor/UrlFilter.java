/*
 * Predicate over an OkHttp HttpUrl; NONE returns false, rejecting every URL.
 */
package net.torranor;

import okhttp3.HttpUrl;

public interface UrlFilter {
    UrlFilter NONE = new UrlFilter() {
        @Override
        public boolean accept(HttpUrl u) {
            return false;
        }
    };


    boolean accept(HttpUrl u);
}
