/*
 * Process-wide singleton, created on first use through the Holder class, that answers whether a
 * location provider is enabled. Answers are cached in AnrCacheValueManager under one key per
 * provider, and the system LocationManager is queried only when that entry is not valid. The
 * manager is kept behind a WeakReference and fetched again after it is collected or after a query
 * fails. Calls are serialized on the instance.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.peltelin.driver.util.SystemServiceHelper;

import java.lang.ref.WeakReference;

public class LocationManagerWrapper  {
    public WeakReference<LocationManager> locationManagerRef;

    public static class Holder {
        public static final LocationManagerWrapper instance = new LocationManagerWrapper();

        private Holder() {
        }

        public static LocationManagerWrapper getInstance() {
            return instance;
        }
    }

    private LocationManagerWrapper() {
    }

    public static LocationManagerWrapper getInstance() {
        return Holder.getInstance();
    }

    public synchronized boolean isProviderEnabled(@NonNull Context context, @NonNull String provider) {
        boolean enabled = false;
        synchronized (this) {
            // Example: provider "gps" gives the key
            // "LocationManagerWrapper_isProviderEnabled_gps".
            String key = new StringBuilder("LocationManagerWrapper_isProviderEnabled_").append(provider).toString();
            if (AnrCacheValueManager.getInstance().isValid(key)) {
                // A missing value reads as false.
                enabled = AnrCacheValueManager.getInstance().get(key, Boolean.valueOf(false)).booleanValue();
            } else {
                LocationManager lm = null;
                if (this.locationManagerRef != null) {
                    lm = (LocationManager) this.locationManagerRef.get();
                }
                if (lm == null) {
                    lm = (LocationManager) SystemServiceHelper.getSystemService(context, "location");
                    this.locationManagerRef = new WeakReference(lm);
                }
                if (lm != null) {
                    try {
                        enabled = lm.isProviderEnabled(provider);
                    } catch (Exception e) {
                        LogHelper.logException(e);
                        e.printStackTrace();
                        if (this.locationManagerRef != null) {
                            this.locationManagerRef.clear();
                            this.locationManagerRef = null;
                        }
                    }
                }
                // False is cached too when no manager was available or the query failed, so that
                // answer is reused while the entry stays valid.
                AnrCacheValueManager.getInstance().put(key, enabled);
            }
        }
        return enabled;
    }
}
