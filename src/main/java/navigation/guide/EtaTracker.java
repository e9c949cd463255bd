/*
 * Tracks one base time window and a map of time windows keyed by integer index, each window
 * holding two ints seeded from the route: a seconds value and config.distance. Callers change
 * values with updateBaseWindow or updateWindow, which raise the updated flag and stamp
 * lastUpdateTime. advanceTo moves currentIndex, invalidates every mapped window at or before it
 * and resets the rest. advanceTo also clears the updated flag, so isUpdated tells whether any
 * update happened since the last advance.
 */
package navigation.guide;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.didi.hawaii.utils.HWSystem;

import java.util.HashMap;
import java.util.Map;

public final class EtaTracker {
    /** 无效窗口的标记值 */
    public static final int INVALID_VALUE = Integer.MIN_VALUE;

    @SuppressLint("UseSparseArrays")
    public final Map<Integer, TimeWindow> windows = new HashMap<>();
    @NonNull
    public final TimeWindow baseWindow;
    public final Route config;
    public boolean updated;
    public volatile int currentIndex = -1;
    public long lastUpdateTime;


    /**
     * The start field takes etaTimeSecond when it is positive, otherwise time * 60 (time 12 gives
     * 720); the end field takes distance. Index -1 keeps the base window apart from the map keys.
     */
    public EtaTracker(Route config) {
        this.config = config;
        if (config.etaTimeSecond > 0) {
            baseWindow =
                    new TimeWindow(-1, config.etaTimeSecond, config.distance);
        } else {
            baseWindow =
                    new TimeWindow(-1, config.time * 60, config.distance);
        }
    }

    public void clearWindows() {
        windows.clear();
    }

    /**
     * 返回是否被 updateBaseWindow 或 updateWindow 更新过
     *
     * @return 返回 boolean, 如果为 true 标识被 更新过
     */
    public boolean isUpdated() {
        return updated;
    }

    /**
     * If a caller passes INVALID_VALUE here, the base window becomes invalid and later calls
     * return false until resetBaseWindow runs.
     */
    public boolean updateBaseWindow(int startTime, int endTime) {
        // 如果窗口是无效的 那么我们什么都不做
        if (baseWindow.isInvalid()) {
            return false;
        }

        // 记录是被 更新过
        markUpdated();

        TimeWindow.setStartTime(baseWindow, startTime);
        TimeWindow.setEndTime(baseWindow, endTime);

        return true;
    }

    /**
     * Always uses time * 60 and ignores etaTimeSecond, so a tracker built with etaTimeSecond 300
     * and time 12 resets to 720, not 300.
     */
    public void resetBaseWindow() {
        baseWindow.setWindow(config.time * 60, config.distance);
    }

    /**
     * 通过 advanceTo 状态 可以更新一些窗口的状态
     */
    public void advanceTo(int index) {

        // 每次调用 advanceTo 把 updated 设置为 false；
        updated = false;

        currentIndex = index;

        for (Map.Entry<Integer, TimeWindow> each : windows.entrySet()) {
            final TimeWindow v = each.getValue();
            if (v == null) {
                continue;
            }

            // With keys 1, 2 and 3, advanceTo(2) invalidates windows 1 and 2 and resets window 3.
            if (each.getKey() <= currentIndex) {

                // 已经经过的窗口置为无效
                TimeWindow.setEndTime(v, INVALID_VALUE);
                TimeWindow.setStartTime(v, INVALID_VALUE);
            } else {
                // Resetting also makes valid again a window that an earlier advance with a larger
                // index had invalidated.
                v.setWindow(config.time * 60, config.distance);
            }
        }
    }

    public TimeWindow getWindow(int index) {
        return windows.get(index);
    }

    public TimeWindow getBaseWindow() {
        return baseWindow;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Called by both update methods, and only after their validity check, so a refused update
     * leaves the flag and timestamp untouched.
     */
    public final void markUpdated() {
        if (!this.updated) {
            this.updated = true;
        }
        lastUpdateTime = HWSystem.currentTime();
    }

    public boolean updateWindow(int index, int startTime, int endTime) {
        // 如果窗口是无效的 那么我们什么都不做
        final TimeWindow w = windows.get(index);
        if (w == null || w.isInvalid()) {
            return false;
        }

        // 记录是被 更新过
        markUpdated();

        TimeWindow.setStartTime(w, startTime);
        TimeWindow.setEndTime(w, endTime);

        return true;
    }

    public static class TimeWindow {
        public final int index;
        public int startTime;
        public int endTime;

        public TimeWindow(int index, int startTime, int endTime) {
            this.index = index;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public void setWindow(int startTime, int endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public int getIndex() {
            return index;
        }

        /**
         * 一个 EtaTracker.TimeWindow 是否是可用的时间段
         *
         * @return -2147483648 是　EtaTracker.INVALID_VALUE 那么标识是一个非法窗口
         */
        public boolean isInvalid() {
            return startTime == INVALID_VALUE || endTime == INVALID_VALUE;
        }

        /**
         * Returns 0 for an invalid window, so only isInvalid can tell it apart from a real zero.
         */
        public int getStartTime() {
            if (isInvalid()) {
                return 0;
            }
            return startTime;
        }

        public int getEndTime() {
            if (isInvalid()) {
                return 0;
            }

            return endTime;
        }
        /**
         * Static setters write the field directly, without any validity check, and return the
         * value they stored.
         */
        public static int setStartTime(TimeWindow windows, int startTime) {
            windows.startTime = startTime;
            return startTime;
        }

        public static int setEndTime(TimeWindow windows, int endTime) {
            windows.endTime = endTime;
            return endTime;
        }
    }
}
