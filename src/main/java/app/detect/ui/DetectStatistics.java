/*
 * Collects per-session detection counters and reports them once through a BuryPoint. start() must
 * run first: it resets all state, sizes the counter array and turns counting on. After that,
 * count() tallies frame outcomes by index, recordError() and markForceSuccess() adjust the
 * outcome, and report() sends one summary. All of this state lives in the shared INSTANCE, so each
 * new start() discards the previous session. Only a session started with tracking records errors,
 * forced success and timing, or sends a report.
 */
package app.detect.ui;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import result.ResultCode;

public final class DetectStatistics {

    public static final int INVALID_INDEX = -1;
    /**
     * Makes report() send at most once per session, even across threads; start() clears it again.
     */
    public final AtomicBoolean reported = new AtomicBoolean(false);

    public int detectType;
    public RandomPositionParam positionParam;
    public BuryPoint buryPoint;
    public int[] counters;
    public ErrorTracker errorTracker;
    public boolean tracking;
    public boolean active;
    public boolean forceSuccess;
    public boolean fallbackUsed;
    public int lastErrorCode;
    public long firstTrackTime;

    public static final DetectStatistics INSTANCE = new DetectStatistics();

    public static DetectStatistics getInstance() {
        return INSTANCE;
    }

    public void start(int type, boolean tracking, RandomPositionParam param, BuryPoint bury) {
        this.detectType = type;
        this.positionParam = param != null ? param : new RandomPositionParam();
        this.buryPoint = bury;
        // Tracking sessions get two extra slots, 19 and 20. increment ignores indexes past the end
        // and getCounter reads them as 0, so yawErrorCount is 0 without tracking.
        this.counters = new int[tracking ? 21 : 19];
        this.errorTracker = new ErrorTracker();
        this.forceSuccess = false;
        this.fallbackUsed = false;
        this.lastErrorCode = INVALID_INDEX;
        this.firstTrackTime = -1L;
        reported.set(false);
        this.tracking = tracking;
        this.active = true;
    }

    public void markForceSuccess() {
        if (tracking) {
            forceSuccess = true;
        }
    }

    public void recordError(int errorCode) {
        if (!tracking) {
            return;
        }
        // Any recorded error, even one that maps to INVALID_INDEX, turns a later successful report
        // into fallback.
        fallbackUsed = true;
        lastErrorCode = mapErrorToIndex(errorCode);
    }

    public void count(int index) {
        if (!active) {
            return;
        }
        if (tracking) {
            // The first counted frame fixes the start time sent by report(); if no frame was
            // counted, report uses the end time, so the reported duration is zero.
            if (firstTrackTime < 0) {
                firstTrackTime = System.currentTimeMillis();
            }
            errorTracker.track(index);
        }
        // INVALID_INDEX is tallied in the last slot, for example counters[20] when tracking or
        // counters[18] otherwise; other negative indexes are dropped.
        if (index >= 0) {
            increment(index);
        } else if (index == INVALID_INDEX && counters.length > 0) {
            increment(counters.length - 1);
        }
    }

    public void report(ResultCode resultCode, BuryPoint fallback) {
        BuryPoint bury = buryPoint != null ? buryPoint : fallback;
        if (!tracking || resultCode == null || bury == null) {
            return;
        }
        if (!reported.compareAndSet(false, true)) {
            return;
        }
        try {
            // forceSuccess overrides a failing code. A success becomes fallback if recordError ran
            // and success otherwise, while failures split into interrupt for the three cancel
            // codes and fail for everything else.
            boolean success = forceSuccess || resultCode.code == ResultCode.SUCCESS.code;
            String result;
            if (success) {
                result = fallbackUsed ? RESULT_FALLBACK : RESULT_SUCCESS;
            } else if (isCancelReason(resultCode)) {
                result = RESULT_INTERRUPT;
            } else {
                result = RESULT_FAIL;
            }
            long endTime = System.currentTimeMillis();
            long startTime = firstTrackTime > 0 ? firstTrackTime : endTime;
            // lastErrorCode is sent only for fallback results; the two flags say whether counters
            // 0 and 18 were ever hit.
            bury.y0(success ? 1 : resultCode.code,
                    success ? null : resultCode.message,
                    detectType,
                    startTime,
                    endTime,
                    positionParam,
                    getCountMap(),
                    result,
                    RESULT_FALLBACK.equals(result) ? lastErrorCode : INVALID_INDEX,
                    getCounter(0) > 0 ? 1 : 0,
                    getCounter(18) > 0 ? 1 : 0,
                    errorTracker.getStatus());
        } catch (Throwable t) {
        }
    }

    public final boolean isCancelReason(ResultCode resultCode) {
        int code = resultCode.code;
        return code == ResultCode.USER_CANCEL.code
                || code == ResultCode.BUSINESS_CANCEL_ACTIVELY.code
                || code == ResultCode.ACTIVITY_DESTROY.code;
    }

    /**
     * Keys keep insertion order; counters 8 to 12 and 20 are left out of the map.
     */
    public final Map<String, Integer> getCountMap() {
        Map<String, Integer> dic = new LinkedHashMap<>();
        dic.put("noFaceCount", getCounter(0));
        dic.put("notCenterCount", getCounter(1));
        dic.put("tooCloseCount", getCounter(3));
        dic.put("tooFarCount", getCounter(2));
        dic.put("wrongPoseCount", getCounter(4));
        dic.put("blurCount", getCounter(6));
        dic.put("faceCoverCount", getCounter(5));
        dic.put("tooDarkCount", getCounter(7));
        dic.put("randomErrorCount", getCounter(13));
        dic.put("randomOverCount", getCounter(14));
        dic.put("tooCloseNewCount", getCounter(15));
        dic.put("tooFarNewCount", getCounter(16));
        dic.put("notFrontCount", getCounter(17));
        dic.put("multipleFacesCount", getCounter(18));
        dic.put("yawErrorCount", getCounter(19));
        return dic;
    }

    /**
     * Maps an error code to a counter index: 4 and 19 give 8, 5 to 7 keep their value, and any
     * other code gives INVALID_INDEX. For example, recordError(19) stores 8.
     */
    public final int mapErrorToIndex(int errorCode) {
        switch (errorCode) {
            case 4:
                return 8;
            case 5:
            case 6:
            case 7:
                return errorCode;
            case 19:
                return 8;
            default:
                return INVALID_INDEX;
        }
    }

    public void increment(int index) {
        if (counters == null || index < 0 || index >= counters.length) {
            return;
        }
        counters[index]++;
    }

    public final int getCounter(int index) {
        return counters != null && index >= 0 && index < counters.length ? counters[index] : 0;
    }

    public int[] getCounters() {
        return counters;
    }

    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FALLBACK = "fallback";
    public static final String RESULT_FAIL = "fail";
    public static final String RESULT_INTERRUPT = "interrupt";

    /**
     * Sets status to 1 once index 0 arrives after any tracked error, for example track(3) followed
     * by track(0). Nothing resets status within one tracker; start() creates a new tracker.
     */
    public static final class ErrorTracker {
        public boolean errorSeen;
        public int status;

        public ErrorTracker() {
        }

        public void track(int index) {
            if (index == 0) {
                if (errorSeen) {
                    status = 1;
                }
                return;
            }
            if (isTrackedError(index)) {
                errorSeen = true;
            }
        }

        public int getStatus() {
            return status;
        }

        /**
         * Indexes 0, 13 and 14 never count as tracked errors.
         */
        public final boolean isTrackedError(int index) {
            return index == INVALID_INDEX
                    || (index >= 1 && index <= 12)
                    || (index >= 15 && index <= 19);
        }
    }
}
