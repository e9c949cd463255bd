/*
 * Picks one of six vehicle display styles from the location stream and from tunnel and weak-GPS
 * signals, then hands the view and engine changes to the matching SwitchState. Each location
 * update bumps or resets a run counter, and the setters update their flags; then decideState() is
 * asked to pick a style. A new style is only entered once the current one has been held for
 * gpsWeakTimeoutSec seconds. If that time has not passed, a single main-thread runnable is posted
 * for the remaining time and decides again when it fires. All fields are shared with the states,
 * which read the view, engine, listener and flag through this object.
 */
package location.state;

import androidx.annotation.NonNull;

import navigation.NaviListeners;
import navigation.NaviLocation;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.hundredtwelveceqkykksf_2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import app.navi2.NaviEngine2;
import app.navi2.NaviView;
import flag.NaviFlag;

public class LocationSwitchState {
    public static final String TAG = "LocationSwitchState";
    public static final int VEHICLE_STYLE_NORMAL = 0;
    public static final int VEHICLE_STYLE_VDR = 1;
    public static final int VEHICLE_STYLE_GPSWEAK = 2;
    public static final int VEHICLE_STYLE_NORMAL_BEIDOU = 3;
    public static final int VEHICLE_STYLE_TUNNEL_100 = 4;
    public static final int VEHICLE_STYLE_VDR_LOW_ACCURACY = 5;

    public final NormalState normalState;
    public final BeiDouState beiDouState;
    public final GpsWeakState gpsWeakState;
    public final VdrState vdrState;
    public final Tunnel100State tunnel100State;
    public final VdrLowAccuracyState vdrLowAccuracyState;

    public final NaviView naviView;
    public final NaviEngine2 naviEngine;

    /**
     * -1 matches no style constant, so the first enterSwitch call always enters a state.
     */
    public int currentState = -1;

    public int vdrThreshold;
    public int gpsWeakTimeoutSec;

    /**
     * 0 makes canSwitch() true at once; it is set to the clock each time a state is entered.
     */
    public long stateEnterTime = 0L;

    public boolean inTunnel = false;
    public boolean inTunnel100 = false;
    public int vdrCount;
    public boolean gpsWeak = false;

    public boolean vdrLowAccuracyEnabled = false;
    public int vdrLowAccuracyCount;
    public int accuracyThreshold = 50;

    public NaviLocation lastLocation;

    public NaviListeners.VehicleStyleListener listener;
    public long lastLocationTime;

    /**
     * Delayed decisions run on the main looper; delayedPending keeps at most one posted runnable
     * in play.
     */
    public android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    public boolean delayedPending = false;
    public Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            log("runnable");
            decideState();
        }
    };


    public LocationSwitchState(NaviView naviView, NaviEngine2 naviEngine,
                               NaviListeners.VehicleStyleListener listener) {
        this.naviView = naviView;
        this.naviEngine = naviEngine;
        this.listener = listener;

        // The config is read before the states are built, so thresholds are set before any
        // decision.
        initConfig();

        normalState = new NormalState(this);
        beiDouState = new BeiDouState(this);
        gpsWeakState = new GpsWeakState(this);
        vdrState = new VdrState(this);
        tunnel100State = new Tunnel100State(this);
        vdrLowAccuracyState = new VdrLowAccuracyState(this);
    }

    /**
     * Runs before currentState is updated, so it checks the state being left: any of the three
     * VDR-style states sets zoom level 1.
     */
    public final void clearLastVoice() {
        if (VEHICLE_STYLE_VDR == currentState || VEHICLE_STYLE_TUNNEL_100 == currentState
                || VEHICLE_STYLE_VDR_LOW_ACCURACY == currentState) {
            log("clearLastVoice vdr");
            getNaviEngine().setZoomLevel(1);
        }
    }

    /**
     * With a 3 s timeout and a state entered 2500 ms ago, this gives 3000 - 2500 = 500 ms; past
     * the timeout it returns 0 rather than a negative delay.
     */
    public final long getRemainingWeakTime() {
        long remaining = gpsWeakTimeoutSec * 1000 - (HWSystem.currentTime() - stateEnterTime);
        return remaining <= 0L ? 0L : remaining;
    }

    /**
     * Only VDR or inertial sources count; for those, the fix counts when its accuracy value is at
     * or above accuracyThreshold (50 unless the config sets another value).
     */
    public final boolean isAccurateFix(NaviLocation location) {
        if (!isVdrSource(location.getSource())) {
            return false;
        }
        return location.getAccuracy() >= accuracyThreshold;
    }

    /**
     * stateEnterTime is not reset here, so the hold time from the last state still applies after
     * exit.
     */
    public void exit() {
        log("exit");
        cancelDelayed();
        currentState = -1;
        gpsWeak = false;
        vdrCount = 0;
        vdrLowAccuracyCount = 0;
    }

    public final boolean isVdrSource(String source) {
        return source.equals(DIDILocation.SOURCE_FLP_VDR) || source.equals(DIDILocation.SOURCE_FLP_INERTIAL);
    }

    public void setInTunnel(boolean inTunnel) {
        log("setInTunnel:" + inTunnel + " current:" + this.inTunnel + " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);
        // Only a change in the flag is acted on.
        if (this.inTunnel == inTunnel) return;
        this.inTunnel = inTunnel;
        // While inTunnel100 is set it outranks plain tunnel in decideState, so the change is only
        // stored. Entering a tunnel decides at once, skipping the hold time; leaving waits for the
        // next update or delayed run.
        if (inTunnel100) return;
        if (inTunnel) {
            cancelDelayed();
            decideState();
        }
    }

    /**
     * Re-entering the current state does nothing and does not restart the hold time.
     */
    public final void enterSwitch(int state, @NonNull SwitchState switchState) {
        if (state != currentState) {
            log("enterSwitch--state:" + state);
            clearLastVoice();
            switchState.enter();
            this.currentState = state;
            stateEnterTime = HWSystem.currentTime();
        }
    }

    public final void resetVdrCount() {
        vdrCount = 0;
    }

    public NaviListeners.VehicleStyleListener getListener() {
        return listener;
    }

    /**
     * Priority order is weak GPS, then the 100 tunnel, then the configured low-accuracy mode.
     * Inside that mode, inTunnel and vdrCount are not consulted. Otherwise, a tunnel or enough VDR
     * fixes in a row gives VDR, then BeiDou if the last fix was BeiDou, else normal.
     */
    public final void decideState() {
        if (gpsWeak) {
            enterSwitch(VEHICLE_STYLE_GPSWEAK, gpsWeakState);
        } else if (inTunnel100) {
            enterSwitch(VEHICLE_STYLE_TUNNEL_100, tunnel100State);
        } else if (vdrLowAccuracyEnabled) {
            if (isVdrLowCountReached()) {
                enterSwitch(VEHICLE_STYLE_VDR_LOW_ACCURACY, vdrLowAccuracyState);
            } else if (lastLocation != null && lastLocation.isBeiDou) {
                enterSwitch(VEHICLE_STYLE_NORMAL_BEIDOU, beiDouState);
            } else {
                enterSwitch(VEHICLE_STYLE_NORMAL, normalState);
            }
        } else if (inTunnel || isVdrCountReached()) {
            enterSwitch(VEHICLE_STYLE_VDR, vdrState);
        } else if (lastLocation != null && lastLocation.isBeiDou) {
            enterSwitch(VEHICLE_STYLE_NORMAL_BEIDOU, beiDouState);
        } else {
            enterSwitch(VEHICLE_STYLE_NORMAL, normalState);
        }
    }

    public final void scheduleDelayed(long delayMs) {
        delayedPending = true;
        mainHandler.postDelayed(delayedRunnable, delayMs);
    }

    public final void cancelDelayed() {
        delayedPending = false;
        mainHandler.removeCallbacks(delayedRunnable);
    }

    public NaviEngine2 getNaviEngine() {
        return naviEngine;
    }

    public final void log(String log) {
        HWLog.hundredtwelveraynu(TAG, log);
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Reads the thresholds, the timeout in seconds and the low-accuracy switch from
     * hundredtwelveceqkykksf_2, then logs them.
     */
    public final void initConfig() {
        vdrThreshold = hundredtwelveceqkykksf_2.c(5);
        gpsWeakTimeoutSec = hundredtwelveceqkykksf_2.hundredtwelvertjvzowh(3);
        vdrLowAccuracyEnabled = hundredtwelveceqkykksf_2.R();
        accuracyThreshold = hundredtwelveceqkykksf_2.d();
        log("apollo--:" + vdrThreshold + " " + gpsWeakTimeoutSec + " " + vdrLowAccuracyEnabled + " " + accuracyThreshold);
    }

    public void setGpsWeak(boolean gpsWeak) {
        log("setGpsWeak:" + gpsWeak + " isCanSwitch:" + canSwitch());
        this.gpsWeak = gpsWeak;
        if (canSwitch()) {
            cancelDelayed();
            decideState();
        } else if (!delayedPending) {
            // The delay lines up with the end of the hold time, so the runnable can switch at
            // once.
            scheduleDelayed(getRemainingWeakTime());
        }
    }

    public NaviView getNaviView() {
        return naviView;
    }

    // A new state may only be entered once the current one has lasted gpsWeakTimeoutSec seconds
    public final boolean canSwitch() {
        // Integer division truncates: 2999 ms elapsed counts as 2 s, so a 3 s timeout still
        // blocks.
        return stateEnterTime <= 0L || ((HWSystem.currentTime() - stateEnterTime) / 1000) >= gpsWeakTimeoutSec;
    }


    public NaviFlag getNaviFlag() {
        return naviEngine.getNaviFlag();
    }

    public final boolean isVdrCountReached() {
        return vdrCount >= vdrThreshold;
    }

    public final boolean isVdrLowCountReached() {
        // Uses the same vdrThreshold as the plain VDR counter.
        return vdrLowAccuracyCount >= vdrThreshold;
    }

    public void setInTunnel100(boolean inTunnel100) {
        boolean canSl = canSwitch();
        log("setInTunnel100:" + inTunnel100 + " current:" + this.inTunnel100 + " canSwitch:" + canSl + " VDRCount:" + vdrCount);
        if (this.inTunnel100 == inTunnel100) return;
        this.inTunnel100 = inTunnel100;
        // As with setInTunnel, entering decides at once despite the hold time, and leaving does
        // not.
        if (inTunnel100) {
            cancelDelayed();
            decideState();
        }
    }

    public void setListener(NaviListeners.VehicleStyleListener listener) {
        this.listener = listener;
    }

    public void onLocationUpdate(@NonNull NaviLocation location) {
        lastLocationTime = HWSystem.currentTime();
        lastLocation = location;

        log(location.toString());

        // Only one counter moves per update, chosen by the config switch. A run must be unbroken:
        // one non-matching fix resets it to 0, so with threshold 5, five VDR fixes in a row are
        // needed.
        if (vdrLowAccuracyEnabled) {
            if (isAccurateFix(location)) {
                vdrLowAccuracyCount++;
            } else {
                vdrLowAccuracyCount = 0;
            }
        } else {
            if (isVdrSource(location.source)) {
                vdrCount++;
            } else {
                resetVdrCount();
            }
        }

        log("updateLocation:" + canSwitch() + " isGPSWeak:" + gpsWeak + " mIsTunnel:" + inTunnel + " mIsTunnel100:" + inTunnel100 + " VDRCount:" + vdrCount + ", isBedou:" + location.isBeiDou + ", vdrLowCount:" + vdrLowAccuracyCount);

        // Each allowed decision also drops any pending delayed run, since the state is decided
        // now.
        if (canSwitch()) {
            cancelDelayed();
            decideState();
        } else if (!delayedPending) {
            scheduleDelayed(getRemainingWeakTime());
        }
    }
}
