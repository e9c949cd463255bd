// Stand-in for the onehybrid SDK's page access check: a page may use the app's bridges when its
// host is on the white list (host or a subdomain of it); with no list set every http(s) page may.
package com.didi.onehybrid.resource;

import android.content.Context;
import android.net.Uri;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AccessChecker {

    private final Set<String> whiteHosts = new CopyOnWriteArraySet<>();

    public void addWhiteHost(String host) {
        whiteHosts.add(host);
    }

    public boolean canAccess(Context context, String url) {
        return hundredtwelveraynu(url);
    }

    /** Whether the page at url passes the check (scrambled name kept as the SDK ships it). */
    public boolean hundredtwelveraynu(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        if (whiteHosts.isEmpty()) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String white : whiteHosts) {
            if (host.equals(white) || host.endsWith("." + white)) {
                return true;
            }
        }
        return false;
    }
}
