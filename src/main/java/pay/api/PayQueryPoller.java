/*
 * Runs a time-limited payment status poll on one shared instance. startQuery restarts a
 * CountDownTimer of TIMEOUT_MS that calls PayConfigHolder's poll on each TICK_MS tick, and
 * registers an app-state listener that stops polling when the app is backgrounded and restarts it
 * when foregrounded. When the timer runs out, the listener is removed and the stored callback
 * receives onSuccess with code 555. setCallback wraps the caller's callback so each outcome also
 * removes the app-state listener.
 */
package pay.api;

import android.os.CountDownTimer;

import com.didichuxing.omega.sdk.analysis.AnalysisActivityListener;
import com.didichuxing.omega.sdk.analysis.AppStateListener;

import m70.PayConfigHolder;
import app.common.LogUtils2;

public class PayQueryPoller {
    public static final String BACKGROUND_REQUEST_TAG = "BACKGROUND_REQUEST_TAG";
    public static final int TIMEOUT_MS = 25000;
    public static final int TICK_MS = 2000;

    public Callback2 callback;

    public AppStateListener appStateListener;

    public static class InstanceHolder {
        public static final PayQueryPoller INSTANCE = new PayQueryPoller();

        public static PayQueryPoller getInstance() {
            return INSTANCE;
        }
    }

    public static void unregisterListener(PayQueryPoller holder) {
        holder.removeAppStateListener();
    }

    /**
     * Returns the holder's instance, which is created once when the holder class loads.
     */
    public static synchronized PayQueryPoller getInstance() {
        return InstanceHolder.getInstance();
    }

    public PayQueryPoller() {
    }

    // Polls every TICK_MS until TIMEOUT_MS elapses
    public CountDownTimer timer = new CountDownTimer(TIMEOUT_MS, TICK_MS) {

        @Override
        public void onTick(long l) {
            PayConfigHolder.getInstance().poll();
            LogUtils2.debug("mQueryTimer pay query continue ");
        }

        @Override
        public void onFinish() {
            LogUtils2.debug("mQueryTimer onFinish ");
            // Removing the listener before the callback means a later foreground event won't
            // restart polling after expiry.
            unregisterListener(PayQueryPoller.this);
            Callback2 callback = getCallback();
            if (callback != null) {
                // Expiry is reported as onSuccess(555, null), so callers tell it apart by the
                // code.
                callback.onSuccess(555, null);
            }
        }
    };

    public final void removeAppStateListener() {
        if (appStateListener != null) {
            AnalysisActivityListener.removeAppStateListener(appStateListener);
            appStateListener = null;
        }
    }

    public void stopQuery() {
        LogUtils2.debug("stopQuery ");
        timer.cancel();
    }

    public void startQuery() {
        // Cancelling before start gives each call a fresh window: foregrounding after 10 s of
        // polling yields another full 25 s.
        stopQuery();
        timer.start();
        // The null check in addAppStateListener keeps restarts from the foreground callback from
        // stacking listeners.
        addAppStateListener();
        LogUtils2.debug("startQuery ");
    }

    public void setCallback(final Callback2 finCallback) {
        // A null argument leaves any earlier callback in place.
        if (finCallback == null) {
            return;
        }
        this.callback = new Callback2() {
            @Override
            public void onSuccess(int businessErrno, String errorMsg) {
                finCallback.onSuccess(businessErrno, errorMsg);
                unregisterListener(PayQueryPoller.this);
            }

            @Override
            public void onFailure(int businessErrno, String errorMsg) {
                finCallback.onFailure(businessErrno, errorMsg);
                unregisterListener(PayQueryPoller.this);
            }

            @Override
            public void onTimeout() {
                finCallback.onTimeout();
                unregisterListener(PayQueryPoller.this);
            }
        };
    }

    public Callback2 getCallback() {
        return this.callback;
    }

    public final void addAppStateListener() {
        if (appStateListener != null) {
            return;
        }
        appStateListener = new AppStateListener() {
            @Override
            public void applicationBackgrounded() {
                stopQuery();
            }

            @Override
            public void applicationForegrounded() {
                startQuery();
            }
        };
        AnalysisActivityListener.addAppStateListener(appStateListener);
    }

    public interface Callback2 {
        void onSuccess(int businessErrno, String errorMsg);

        void onFailure(int businessErrno, String errorMsg);

        void onTimeout();
    }

}
