package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

/**
 * Puts fixes on network time: adds the known offset between network (NTP) time and the device
 * clock to their time stamps. The offset is 0 until setNtpOffset is told one.
 */
public class LocNTPHelper {
    private static volatile long ntpOffsetMs;

    public static void setNtpOffset(long offsetMs) {
        ntpOffsetMs = offsetMs;
    }

    public static void syncLocationTime(Location location) {
        if (location != null) {
            location.setTime(location.getTime() + ntpOffsetMs);
        }
    }

    public static void syncFlpLocationTime(FLPLocation location) {
        if (location != null) {
            syncLocationTime(location.getLocation());
        }
    }

    public static void syncDLocationTime(DLocation location) {
        if (location != null) {
            location.setTime(location.getTime() + ntpOffsetMs);
        }
    }

    public static void correctTime(LocData data) {
        if (data != null) {
            data.timestamp += ntpOffsetMs;
        }
    }
}
