/*
 * Builds scheme URLs and dispatches URIs for the page-jump service registered through the
 * ServiceProvider annotation. HTTP and HTTPS URIs go to the web-page opener with the application
 * context. Every other URI goes through routeScheme to the shared SchemeRouter singleton. Default
 * and web schemes come from SchemeConfig. openUriString and openPage catch any exception and log
 * it under the PageJumpService tag, so a failed jump never reaches the caller.
 */
package app.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.PageJumpService;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.PageNameProvider;
import com.peltelin.driver.SchemeRouter;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;

import config.SchemeConfig;
import spi.ServiceProvider;

@ServiceProvider({PageJumpService.class})
public class PageJumpImpl implements PageJumpService {
    public static final int URI_TYPE_APP = 1;
    public static final int URI_TYPE_WEB = 2;

    @Override // com.didi.sdk.business.api.PageJumpService
    public String buildPageUrl(@Nullable String str, String str2, @Nullable Bundle bundle) {
        return (str == null ? getDefaultScheme() : str) + "://" + str2;
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    public boolean isDriverScheme(String str) {
        if (str == null) {
            return false;
        }
        // The match is by prefix only, so any string that begins with one of the four driver
        // prefixes counts, including strings whose scheme is longer than the prefix.
        return str.startsWith("kfhxzdriver") || str.startsWith("kfinternaldriver") || str.startsWith("hhmvpdriver") || str.startsWith("hhinternaldriver");
    }

    public final boolean isHttpUri(Uri uri) {
        // A null URI, or a URI with no scheme, is not HTTP. The scheme comparison ignores case, so
        // "HTTPS" also counts.
        if (!(uri == null || uri.getScheme() == null)) {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    @NonNull
    public String getWebScheme() {
        return SchemeConfig.getWebScheme();
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    @NonNull
    public String getDefaultScheme() {
        return SchemeConfig.getDefaultScheme();
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    public void openUri(Uri uri, int i, @Nullable String str) {
        if (isHttpUri(uri)) {
            // The web page always opens on the application context rather than a caller's context,
            // and str is passed through unchanged.
            PageNameProvider.getInstance().openWebPage(ContextProvider.getInstance().getAppContext(), String.valueOf(uri), str);
        } else {
            routeScheme(uri);
        }
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    public void openUriString(String str) {
        try {
            // Uri.parse and the router may throw. The failure is logged together with the original
            // string and then swallowed.
            routeScheme(Uri.parse(str));
        } catch (Exception e) {
            AppLog.getInstance().log("PageJumpService", "Failed to jump " + str, e);
        }
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    public void openPage(String str, int i, @Nullable String str2) {
        try {
            Uri parse = Uri.parse(str);
            if (isHttpUri(parse)) {
                // The original string, not the parsed Uri, is handed to the web opener.
                PageNameProvider.getInstance().openWebPage(ContextProvider.getInstance().getAppContext(), str, str2);
            } else {
                routeScheme(parse);
            }
        } catch (Exception e) {
            AppLog.getInstance().log("PageJumpService", "Failed to jump " + str, e);
        }
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    public void openPrivacyProtocol(Context context) {
        PrivacyProtocolManager.INSTANCE.openProtocolPage(context);
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    public void routeScheme(Uri uri) {
        SchemeRouter.getInstance().route(uri);
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    public boolean canRoute(Uri uri) {
        return SchemeRouter.getInstance().canRoute(uri);
    }

    @Override // com.didi.sdk.business.api.PageJumpService
    public String buildDefaultUrl(String str) {
        // This is buildPageUrl with the default scheme, so "x" becomes "<default scheme>://x".
        return buildPageUrl(getDefaultScheme(), str, null);
    }
}
