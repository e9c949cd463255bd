// Stand-in for the hawaii SDK's shared preferences holder (com.didi.hawaii.basic.HWSharedPreference):
// one SharedPreferences file, available once the SDK has been given a Context.
package com.didi.hawaii.basic;

import android.content.Context;
import android.content.SharedPreferences;

public final class HWSharedPreference {
    public static final String NAME = "hawaii_shared_preference";
    private static volatile Context appContext;

    private HWSharedPreference() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static SharedPreferences getSharePreference() {
        Context c = appContext;
        return c == null ? null : c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
