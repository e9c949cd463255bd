// Stand-in for the storage SDK's MmkvStorage: a named Storage over the MMKV stand-in's store
// (SharedPreferences "mmkv_<name>").
package com.didi.sdk.foundation.storage.core.impl;

import android.content.Context;

import com.didi.sdk.business.api.StorageApi;
import com.tencent.mmkv.MMKV;

public class MmkvStorage extends StorageApi.SharedPreferencesStore {
    public final MMKV mmkv;

    public MmkvStorage(String name, Context context, boolean systemLog) {
        super(MMKV.PREFIX + name);
        this.mmkv = MMKV.mmkvWithID(name);
    }
}
