package com.peltelin.driver.other.privacy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peltelin.driver.R;

/**
 * Opens the privacy protocol page and decides which links inside it leave the web page.
 */
public final class PrivacyProtocolManager {

    public static final PrivacyProtocolManager INSTANCE = new PrivacyProtocolManager();

    /** Takes a link out of the privacy web page; false lets the page load it itself. */
    public interface UrlHandler {
        boolean handleUrl(Activity activity, String url);
    }

    /** http(s) stays in the page; any other scheme (tel:, mailto:, app links) opens outside. */
    private final UrlHandler urlHandler = (activity, url) -> {
        Uri uri = url == null ? null : Uri.parse(url);
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // nothing handles it: the link is dropped
        }
        return true;
    };

    private PrivacyProtocolManager() {
    }

    public UrlHandler getUrlHandler() {
        return urlHandler;
    }

    public void openProtocolPage(Context context) {
        PrivacyWebActivity.start(context, context.getString(R.string.hh_privacy_policy_link),
                context.getString(R.string.PRIVACY_POLICY_PROTOCOL_URL));
    }
}
