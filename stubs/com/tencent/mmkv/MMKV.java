// Stand-in for Tencent MMKV (com.tencent:mmkv, an Android AAR with native code): the same
// initialize/mmkvWithID entry points; each store is kept as app SharedPreferences "mmkv_<id>".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    public static final String PREFIX = "mmkv_";

    private static Context appContext;

    public final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Returns the root directory ("files/mmkv"), as MMKV does. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        File dir = new File(appContext.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(PREFIX + mmapID, Context.MODE_PRIVATE));
    }
}
