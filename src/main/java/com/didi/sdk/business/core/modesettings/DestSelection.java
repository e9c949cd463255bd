package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.StorageManager;

/** The destination level the driver picked on the mode settings page, kept in storage. */
public final class DestSelection {

    private static final String STORE = "hh_modesettings_dest_level";
    private static final String KEY_TITLE = "title";

    private DestSelection() {
    }

    public static void saveTitle(String title) {
        StorageManager.getInstance().getStorage(STORE).putString(KEY_TITLE, title);
    }
}
