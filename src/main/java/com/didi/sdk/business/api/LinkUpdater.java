package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Whether the app is updating itself. The app has no in-app update running in the
 * background, so it never is.
 */
public final class LinkUpdater {

    private static final LinkUpdater INSTANCE = new LinkUpdater();

    private LinkUpdater() {
    }

    public static LinkUpdater getInstance() {
        return INSTANCE;
    }

    public boolean isUpdating(Context context) {
        return false;
    }
}
