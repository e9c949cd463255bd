// Stand-in for the storage SDK's SharedPreferencesStorage: a named Storage over the app's
// SharedPreferences of that name.
package com.didi.sdk.foundation.storage.core.impl;

import android.content.Context;

import com.didi.sdk.business.api.StorageApi;

public class SharedPreferencesStorage extends StorageApi.SharedPreferencesStore {

    public SharedPreferencesStorage(String name, Context context, boolean debuggable, boolean systemLog) {
        super(name);
    }
}
