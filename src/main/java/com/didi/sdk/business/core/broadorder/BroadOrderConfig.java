/*
 * Keeps the last strive-success, broadcast-success and PK-fail timestamps both in memory and in
 * the "BroadOrderConfig" store, plus a silent time in seconds taken from a remote toggle. Each
 * getter loads its timestamp from storage while the field is still negative, and each record
 * method sets it to the current time in both places.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.KeyValueStorage;
import com.didi.sdk.business.api.StorageManager;
import com.didichuxing.apollo.sdk.IToggle;

public class BroadOrderConfig {

    // 上次抢单成功的时间
    public static final String KEY_LAST_STRIVE_ORDER_SUCCESS_TIME = "last_strive_order_success_time";
    public static final String KEY_LAST_BROAD_SUCCESS_TIME = "last_broad_order_success_time";
    public static final String KEY_LAST_PK_FAIL_TIME = "last_pk_fail_time";
    public static final String KEY_SILENT_TIME = "hhdriver_listen_order_card_silent_time";

    public static final int DEFAULT_SILENT_TIME = 1;

    public final KeyValueStorage.Store storage;


    /**
     * A negative value means the time has not been read from storage yet; the matching getter then
     * loads it.
     */
    public long lastStriveSuccessTime = -1;
    public long mLastBroadSuccessTime = -1;
    public long mLastPKFailTime = -1;
    public int silentTime = DEFAULT_SILENT_TIME;

    public BroadOrderConfig() {
        storage = StorageManager.getInstance().getStorage("BroadOrderConfig");
        // updateSilentTime is registered as the callback for the toggle named by KEY_SILENT_TIME;
        // until it runs, silentTime keeps the default.
        ConfigManager.getInstance().observeToggle(KEY_SILENT_TIME, this::updateSilentTime);
    }

    /**
     * Clears only the broadcast-success and PK-fail times; the strive-success time is kept.
     */
    public void reset() {
        mLastBroadSuccessTime = -1;
        storage.setLong(KEY_LAST_BROAD_SUCCESS_TIME, -1L);
        mLastPKFailTime = -1;
        storage.setLong(KEY_LAST_PK_FAIL_TIME, -1L);
    }

    public long getSilentTimeMillis() {
        // Converts seconds to milliseconds: the default of 1 gives 1000.
        return silentTime * 1000L;
    }

    public long getLastStriveSuccessTime() {
        if (lastStriveSuccessTime < 0) {
            // A missing key reads as 0 here, so after the first read the field is no longer
            // negative and storage is not read again.
            lastStriveSuccessTime = storage.getLong(KEY_LAST_STRIVE_ORDER_SUCCESS_TIME, 0L);
        }
        return lastStriveSuccessTime;
    }

    /**
     * 记录上次抢单成功的时间
     */
    public void recordLastStriveSuccessTime() {
        lastStriveSuccessTime = System.currentTimeMillis();
        storage.putLong(KEY_LAST_STRIVE_ORDER_SUCCESS_TIME, lastStriveSuccessTime);
    }

    public long getLastBroadSuccessTime() {
        if (mLastBroadSuccessTime < 0) {
            // The default and reset() both use -1, so this getter keeps reading storage on each
            // call until a time is recorded.
            mLastBroadSuccessTime = storage.getLong(KEY_LAST_BROAD_SUCCESS_TIME, -1L);

        }
        return mLastBroadSuccessTime;
    }

    public long getLastPKFailTime() {
        if (mLastPKFailTime < 0) {
            mLastPKFailTime = storage.getLong(KEY_LAST_PK_FAIL_TIME, -1L);

        }

        return mLastPKFailTime;
    }

    public void recordLastPKFailTime() {
        mLastPKFailTime = System.currentTimeMillis();
        storage.putLong(KEY_LAST_PK_FAIL_TIME, mLastPKFailTime);
    }

    public void recordLastBroadSuccessTime() {
        mLastBroadSuccessTime = System.currentTimeMillis();
        storage.putLong(KEY_LAST_BROAD_SUCCESS_TIME, mLastBroadSuccessTime);
    }

    public final void updateSilentTime(IToggle toggle) {
        // Reads "silent_time" from the toggle, falling back to DEFAULT_SILENT_TIME (1 second).
        silentTime = toggle.hundredtwelvektvli().hundredtwelveuftipqrm("silent_time", DEFAULT_SILENT_TIME);
    }
}
