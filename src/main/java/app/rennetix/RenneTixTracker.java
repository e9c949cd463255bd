/*
 * Detects speeding and phone calls during a ride. Location updates feed a buffer and the latest
 * speed and position, while two repeating main-thread messages analyze and upload. Message 2 runs
 * every analysis interval and turns buffered fixes over the threshold into queued records; message
 * 1 runs every upload interval and reports that queue. As a call-state listener it captures the
 * start, the in-call peak and the end of a call, and reports all three together. init must run
 * before start, which registers the listener with the stored context.
 */
package app.rennetix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.callstate.CallStateListener;
import app.callstate.CallStateMonitor;
import app.tracking.support.DebugToast;

import com.didichuxing.tracklib.ILocation;
import com.didichuxing.tracklib.TrackManager;
import com.didichuxing.tracklib.checker.RideChecker;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.ride.pojos.RideCallRecord;
import com.didichuxing.tracklib.ride.pojos.RideOverSpeedRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public class RenneTixTracker implements CallStateListener {
    public static RenneTixTracker getInstance() {
        return INSTANCE;
    }

    public static final String TAG = "RenneTix";

    /**
     * These match the config defaults of 300 and 10 seconds and apply until init reads the synced
     * config.
     */
    private static final long DEFAULT_CACHE_MS = TimeUnit.SECONDS.toMillis(300L);
    private static final long DEFAULT_ANALYSIS_MS = TimeUnit.SECONDS.toMillis(10L);

    public static final RenneTixTracker INSTANCE = new RenneTixTracker();

    private long uploadIntervalMs = DEFAULT_CACHE_MS;
    private long analysisIntervalMs = DEFAULT_ANALYSIS_MS;

    /**
     * Bound to the main looper, so both repeating loops run on the main thread.
     */
    private Handler handler;
    private Context context;

    /**
     * Speed in km/h and position from the latest fix, copied into the call records when call
     * events arrive.
     */
    private double speedKmh;
    private double lat;
    private double lng;

    /**
     * Set only when a call starts while tracking is allowed; it gates every call-record update.
     */
    private boolean inCall;

    private RideChecker checker = new RideChecker();
    /**
     * Filled by each analysis pass and emptied by each upload pass that finds track options.
     */
    private Queue<RideOverSpeedRecord> overSpeedQueue = new ConcurrentLinkedQueue<>();
    private LocationBuffer buffer = new LocationBuffer();
    private boolean started = false;

    public static final int CALL_START_TYPE = 1;
    public static final int CALL_END_TYPE = 2;

    /**
     * These three records are reused for every call and cleared after each report attempt; the
     * in-call record keeps the fastest point seen.
     */
    private RideCallRecord startRecord = new RideCallRecord(CALL_START_TYPE);
    private RideCallRecord inCallRecord = new RideCallRecord(3);
    private RideCallRecord endRecord = new RideCallRecord(CALL_END_TYPE);

    private RenneTixTracker() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 1：上报超速记录，2：分析缓存的定位点
                switch (msg.what) {
                    // Each case reschedules itself after running, so both loops keep going until
                    // reset removes the pending messages.
                    case 1:
                        uploadOverSpeed();
                        sendEmptyMessageDelayed(1, uploadIntervalMs);
                        break;
                    case 2:
                        analyzeOverSpeed();
                        sendEmptyMessageDelayed(2, analysisIntervalMs);
                        break;
                }
            }
        };
    }

    @Override
    public void onCallRinging(String phoneNumber) {
    }

    @Override
    public void onCallStart(String phoneNumber) {
        // A call that starts while the tracker is stopped or the last analysis was out of range is
        // ignored, and its end reports nothing.
        if (!shouldTrack())
            return;
        inCall = true;
        startRecord.update(speedKmh, lat, lng);
    }

    @Override
    public void onCallEnd(boolean isCallIn) {
        // The end is reported only if the start was captured; if updateLocation already saw the
        // call end, inCall is false here and the records are not sent twice.
        if (inCall) {
            endRecord.update(speedKmh, lat, lng);
            uploadCallRecords();
        }
        inCall = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Every fix updates the current speed and position, even one the buffer rejects for poor
     * accuracy.
     */
    public void updateLocation(Location location) {
        buffer.addLocation(location);
        speedKmh = location.getSpeed() * 3.6;
        lat = location.getLatitude();
        lng = location.getLongitude();
        // During a call, each fix polls the call monitor. If the call has ended, the end is
        // recorded here, so a missed end callback still produces a report.
        if (inCall) {
            refreshCallState();
            updatePeakRecord();
            if (!inCall) {
                endRecord.update(speedKmh, lat, lng);
                uploadCallRecords();
            }
        }
    }

    /**
     * Dropping both pending loop messages along with the queued records and fixes means nothing is
     * analyzed or uploaded after this.
     */
    void reset() {
        overSpeedQueue.clear();
        buffer.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean shouldTrack() {
        // The range flag comes from the latest analysis pass; before any pass it is false, so
        // calls are not tracked until the first analysis finds the buffer in range.
        return isStarted() && buffer != null && buffer.isAllInRange();
    }

    public void start() {
        DebugToast.checkNoOp(context != null, this + "未初始化，检查SafeRideTracker.init是否调用");
        if (!RenneTixConfig.getInstance().isRenneTixToggleOn()) {
            return;
        }
        // A repeated start does nothing, and the hasMessages checks keep a single instance of each
        // loop.
        if (started) {
            return;
        }
        started = true;
        CallStateMonitor.getInstance().register(context, this);
        if (!handler.hasMessages(2)) {
            handler.sendEmptyMessageDelayed(2, analysisIntervalMs);
        }
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, uploadIntervalMs);
        }
    }

    public void init(Context context) {
        RenneTixConfig.getInstance().syncConfig();
        this.context = context;
        checker.init(context);
        // The intervals are fixed here, so later config syncs do not change them until init runs
        // again.
        uploadIntervalMs = TimeUnit.SECONDS.toMillis(RenneTixConfig.getInstance().getUploadCacheDurationSec());
        analysisIntervalMs = TimeUnit.SECONDS.toMillis(RenneTixConfig.getInstance().getAnalysisDurationSec());
    }

    private void analyzeOverSpeed() {
        List<ILocation> filtered = buffer.getSpeedFilteredLocations();
        List<RideOverSpeedRecord> records = new ArrayList<>(10);
        // The analysis duration in seconds also caps the records per pass; for example, 10 seconds
        // keeps at most 10 records.
        int needPoints = (int) RenneTixConfig.getInstance().getAnalysisDurationSec();
        // Sorting by ascending speed, then by time, makes the loop collect the slowest qualifying
        // fixes first. Example: fixes at 32, 40 and 35 km/h with a threshold of 30 and a cap of 2
        // yield 32 and 35.
        Collections.sort(filtered, new Comparator<ILocation>() {
            @Override
            public int compare(ILocation o1, ILocation o2) {
                if (o1.getSpeed() > o2.getSpeed()) {
                    return 1;
                } else if (o1.getSpeed() < o2.getSpeed()) {
                    return -1;
                } else {
                    if (o1.getTimeStamp() > o2.getTimeStamp()) {
                        return 1;
                    } else if (o1.getTimeStamp() < o2.getTimeStamp()) {
                        return -1;
                    }
                }
                return 0;
            }
        });
        for (ILocation location : filtered) {
            if (!(location.getSpeed() * 3.6 > RenneTixConfig.getInstance().getSpeedOverKmh())) {
                continue;
            }
            RideOverSpeedRecord record = new RideOverSpeedRecord();
            record.lat = location.getLatitude();
            record.lng = location.getLongitude();
            record.speed = location.getSpeed() * 3.6;
            record.time = location.getTimeStamp();
            record.accuracy = location.getAccuracy();
            records.add(record);
            if (records.size() >= needPoints) {
                break;
            }
        }
        overSpeedQueue.addAll(records);
        // Clearing here makes each pass look only at fixes gathered since the previous pass.
        buffer.clear();
    }

    private void updatePeakRecord() {
        double speed = speedKmh;
        // Using >= lets an equal speed move the peak to the newer position.
        if (speed >= inCallRecord.speed) {
            inCallRecord.update(speed, lat, lng);
        }
    }

    private void uploadCallRecords() {
        // A report needs a captured start (positive time) and a peak timed between start and end.
        // The records are cleared either way, so a rejected call leaves nothing behind for the
        // next one.
        if (startRecord.time > 0 &&
                inCallRecord.time >= startRecord.time &&
                inCallRecord.time <= endRecord.time) {
            List<RideCallRecord> overSpeed = new ArrayList<>(3);

            overSpeed.add(startRecord);
            overSpeed.add(inCallRecord);
            overSpeed.add(endRecord);

            if (TrackManager.getInstance().getOptions() != null) {
                checker.reportCallRecords(TrackManager.getInstance()
                        .getOptions()
                        .getUserInfo()
                        .getUserId(), overSpeed);
            }
        }
        startRecord.clear();
        inCallRecord.clear();
        endRecord.clear();
    }

    private void refreshCallState() {
        if (context != null) {
            inCall = CallStateMonitor.getInstance().isInCall(context);
        }
    }

    private void uploadOverSpeed() {
        // Without track options the queue is kept, and its records wait for the next upload pass.
        if (TrackManager.getInstance().getOptions() != null) {
            List<RideOverSpeedRecord> all = new ArrayList<>(overSpeedQueue);
            checker.reportOverSpeedRecords(TrackManager.getInstance().getOptions()
                    .getUserInfo()
                    .getUserId(), all);
            overSpeedQueue.clear();
        }
    }

    public void stop() {
        // With the toggle off, stop does nothing unless a session was started while the toggle
        // was on.
        if (!RenneTixConfig.getInstance().isRenneTixToggleOn() && !started) {
            return;
        }
        // Resetting before unregistering stops the pending loops, and clearing started lets a
        // later start register and schedule again.
        reset();
        CallStateMonitor.getInstance().unregister(this);
        started = false;
    }
}
