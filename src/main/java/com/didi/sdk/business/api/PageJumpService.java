package com.didi.sdk.business.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Opens pages by URI: web addresses in the web page, the app's own schemes through its router
 * (app.bridge.PageJumpImpl).
 */
public interface PageJumpService {

    String buildPageUrl(@Nullable String scheme, String path, @Nullable Bundle params);

    boolean isDriverScheme(String scheme);

    @NonNull
    String getWebScheme();

    @NonNull
    String getDefaultScheme();

    void openUri(Uri uri, int type, @Nullable String title);

    void openUriString(String uri);

    void openPage(String url, int type, @Nullable String title);

    void openPrivacyProtocol(Context context);

    void routeScheme(Uri uri);

    boolean canRoute(Uri uri);

    String buildDefaultUrl(String path);
}
