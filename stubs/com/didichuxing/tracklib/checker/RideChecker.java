// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// reports a ride's call and over-speed records; the SDK uploads them, here each report is kept
// (a copy, by user id) in reports.
package com.didichuxing.tracklib.checker;

import android.content.Context;

import com.didichuxing.tracklib.ride.pojos.RideCallRecord;
import com.didichuxing.tracklib.ride.pojos.RideOverSpeedRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RideChecker {
    public static final List<Map.Entry<String, List<Object>>> reports = new CopyOnWriteArrayList<>();

    public void init(Context context) {
    }

    public void reportCallRecords(String userId, List<RideCallRecord> records) {
        List<Object> copy = new ArrayList<>();
        for (RideCallRecord r : records) {
            RideCallRecord c = new RideCallRecord(r.type);
            c.speed = r.speed;
            c.lat = r.lat;
            c.lng = r.lng;
            c.time = r.time;
            copy.add(c);
        }
        reports.add(new java.util.AbstractMap.SimpleEntry<>(userId, copy));
    }

    public void reportOverSpeedRecords(String userId, List<RideOverSpeedRecord> records) {
        reports.add(new java.util.AbstractMap.SimpleEntry<>(userId, new ArrayList<Object>(records)));
    }
}
