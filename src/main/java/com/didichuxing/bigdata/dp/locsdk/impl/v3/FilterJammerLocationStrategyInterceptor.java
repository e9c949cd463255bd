package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.Utils;

/**
 * Tells whether the device is a GPS jammer / spoofer: one that allows mock locations.
 */
public class FilterJammerLocationStrategyInterceptor {
    private static volatile FilterJammerLocationStrategyInterceptor instance;
    private final Context context;

    private FilterJammerLocationStrategyInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FilterJammerLocationStrategyInterceptor getInstance(Context context) {
        if (instance == null) {
            synchronized (FilterJammerLocationStrategyInterceptor.class) {
                if (instance == null) {
                    instance = new FilterJammerLocationStrategyInterceptor(context);
                }
            }
        }
        return instance;
    }

    public boolean isJammerDevice() {
        return Utils.isMockLocationEnabled(context);
    }
}
