/*
 * Runs the go-online (start off) and go-offline (end off) requests and passes the results to
 * registered listeners. startOff first refreshes config, then, if the network is up, shows loading
 * and sends an online-status request whose reply lands in the shared startOffCallback; endOff sets
 * a pending flag, shows loading and gets its reply through its own EndOffListener. On success
 * setStartOff updates the shared online flag and page lock, and each stored CarStatusAdapter is
 * told through notifyStartOff or notifyEndOff. Other replies go to the intercept processor with a
 * callback that notifies listeners. Listeners sit in a SparseArray keyed by hash code and are
 * wrapped in adapters unless they already are one.
 */
package com.didi.sdk.business.core.carstatus;

import android.content.BroadcastReceiver;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.serving.ServingProxy;

import com.didi.sdk.business.api.ActivityService2;
import com.didi.sdk.business.api.AnalyticsTracker;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ConfigCallbacks;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.ErrorNotifier;
import com.didi.sdk.business.api.LoadingHelper;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.EndOffParams;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.core.carstatus.api.RedEnvelopeServiceProvider;
import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.business.core.home.api.HomeRefreshApi;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.foundation.tools.PageLockManager;
import com.didi.sdk.tools.utils.ActivityChecks;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import network.NetworkMonitor;

import org.jetbrains.annotations.NotNull;

import spi.ServiceFinder;

/**
 * Only one instance exists, reached through getInstance; the inner callback classes read and write
 * its fields.
 */
class CarStatusManager {
    /**
     * Action strings that the two register methods below bind receivers to; nothing in this class
     * sends them.
     */
    public static final String ACTION_CAR_STATUS_OFF = "action_car_status_off";
    public static final String ACTION_START_OFF_SUCCESS = "action_start_off_success";

    /**
     * 收车类型
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AutoEndOffType {
        /**
         * 人工收车
         */
        int FLAG_HUMAN_END_OFF = 0;
        /**
         * 自动收车
         */
        int FLAG_AUTO_END_OFF = 1;
    }

    /**
     * Timeout handed to LoadingHelper.show by both startOff and endOff.
     */
    public static final long LOADING_TIMEOUT = 20;

    /**
     * Status values for setOnlineStatus: startOff sends the online flag (1) and endOff sends the
     * offline flag (0).
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface OnlineStatus {
        int FLAG_OFF_LINE_STATUS = 0;
        int FLAG_ON_LINE_STATUS = 1;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface OperationType {
        int FLAG_NOT_NEED_BLOCK = 0;
        int FLAG_NEED_BLOCK = 1;
    }

    /**
     * Registered adapters keyed by the hashCode of the listener given to addListener, with an
     * initial capacity of 10.
     */
    public final SparseArray<CarStatusAdapter> adapters = new SparseArray<>(10);
    /**
     * Set true only after a successful start-off reply and false in finishEndOff; read through
     * isStartOff.
     */
    public boolean startOffState = false;
    /**
     * True from the moment endOff is called until either EndOffListener callback runs, so
     * isEndOffPending shows a request in flight.
     */
    public boolean endOffPending;

    public static CarStatusManager instance;
    /**
     * One shared processor handles intercept steps for both the start and end flows through
     * processIntercept.
     */
    public final CarStatusInterceptProcessor interceptProcessor = new CarStatusInterceptProcessor();

    /**
     * Creates the instance on first call; synchronized so two threads calling at once get the same
     * object.
     */
    public static synchronized CarStatusManager getInstance() {
        if (instance == null) {
            instance = new CarStatusManager();
        }
        return instance;
    }

    public static void registerCarStatusOffReceiver(BroadcastReceiver receiver) {
        BroadcastUtil.registerReceiver(receiver, ACTION_CAR_STATUS_OFF);
    }

    public static void registerStartOffSuccessReceiver(BroadcastReceiver receiver) {
        BroadcastUtil.registerReceiver(receiver, ACTION_START_OFF_SUCCESS);
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private CarStatusManager() {
    }

    public void startOff() {
        startOff(null);
    }

    public boolean isEndOffPending() {
        return endOffPending;
    }

    /**
     * Refreshes config for the current session token before going online. Both a config failure
     * and a missing network end in notifyStartOff(null), which listeners receive as ok false with
     * no response.
     */
    public void startOff(final Map<String, String> extras) {
        ConfigManager manager = ConfigManager.getInstance();
        manager.request(manager.getSession().getToken(), new ConfigCallbacks.Listener() {
            @Override
            public void onSuccess(@NotNull ConfigCallbacks.Result result) {
                // With no network the request is never sent and failure is reported at once; only
                // this branch shows an error message, while the config-failure path stays silent.
                if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
                    notifyStartOff(null);
                    ErrorNotifier.getInstance().notifyError(ContextProvider.getInstance().getAppContext().getString(R.string.hh_carstatus_network_error));
                    NetworkMonitor.getInstance().getActiveNetworkInfo();
                } else {
                    // Page lock, the activity checker and location reporting are set up before the
                    // request is sent.
                    PageLockManager.setCurrentPage(ActivityService2.getInstance().getCurrentPage());
                    ActivityChecks.Checker.Companion.setEnabled(ContextProvider.getInstance().getAppContext(), true);
                    LocationReportBusinessService.getInstance().start();
                    LoadingHelper loadingHelper = LoadingHelper.getInstance();
                    // Whichever of startOffCallback's two methods runs hides this loading
                    // indicator.
                    loadingHelper.show(BaseRawActivity.getTopActivity(), null, false, LOADING_TIMEOUT, null);
                    OnlineStatusBiz biz = new OnlineStatusBiz();
                    // Online request with no blocking and no confirmation; every start-off call
                    // shares startOffCallback for the reply.
                    biz.setOnlineStatus(
                            CarStatusManager.OnlineStatus.FLAG_ON_LINE_STATUS,
                            0,
                            false, // needBlock
                            1, // endOffCategory
                            0, // endOffScene
                            false, // needConfirm
                            extras,
                            startOffCallback);
                }
            }

            @Override
            public void onFailure(@NotNull ConfigCallbacks.Result result) {
                notifyStartOff(null);
            }
        });
    }

    /**
     * Shared reply handler for every start-off request. errno 0 marks the state online, notifies
     * listeners with ok true and refreshes home; any other errno goes only to the intercept
     * processor, whose HandleInterceptCallback sends the response to listeners as ok false. A null
     * response notifies no one but still hides the loading.
     */
    public final NetRequestCallback<SetOnlineStatusResponse> startOffCallback
            = new NetRequestCallback<SetOnlineStatusResponse>() {
        @Override
        public void onReceiveResponse(String tag, SetOnlineStatusResponse response) {
            // Analytics event carrying errno as text, or an empty string when there is no
            // response.
            AnalyticsTracker.getInstance().track("dSetOnlineStatus-1",
                    response != null ? String.valueOf(response.errno) : "");
            if (response != null) {
                if (response.errno == 0) {
                    // getInstance() returns the same singleton that owns this field, because the
                    // constructor is private.
                    getInstance().setStartOff(true);
                    // Report interval used while online; finishEndOff sets 10000 when going
                    // offline.
                    LocationReportBusinessService.getInstance().setInterval(9999);
                    notifyStartOff(response);
                    AppLog.getLogger().info("startOff | success");
                    HomeRefreshApi.getInstance().refresh();
                    SetOnlineStatusResponse.InterceptData interceptData = response.interceptData;
                    // Example: errno 0 with an interceptData type of 3 first notifies listeners as
                    // ok, then passes the same response to the intercept processor.
                    if (interceptData != null && interceptData.type != 0) {
                        processIntercept(true, response, new HandleInterceptCallback(response));
                    }
                } else {
                    processIntercept(true, response, new HandleInterceptCallback(response));
                }
            }
            LoadingHelper.getInstance().hide();
        }

        // Transport-level error: listeners get ok false with no response, and a message is shown
        // only when an error body exists.
        @Override
        public void onReceiveError(String tag, BaseNetResponse response) {
            AnalyticsTracker.getInstance().track("dSetOnlineStatus-1",
                    response != null ? String.valueOf(response.errno) : "");
            notifyStartOff(null);
            LoadingHelper.getInstance().hide();
            if (response != null) {
                ErrorNotifier.getInstance().notifyError(response.errmsg);
                AppLog.getLogger().info("startOff | errno |" + response.errno + "| errMsg: " + response.errmsg);
            }
        }
    };

    /**
     * Sends the offline request. autoEndOff becomes 1 or 0, matching the AutoEndOffType flags, and
     * the other arguments pass through unchanged. Each call gets its own EndOffListener holding
     * showStopToast.
     */
    public void endOff(boolean autoEndOff,
                       @OnlineStateBusinessServiceProvider.EndOffCategory int endOffCategory,
                       @OnlineStateBusinessServiceProvider.EndOffScene int endOffScene,
                       boolean needBlock,
                       boolean showStopToast,
                       boolean needConfirm,
                       Map<String, String> extras) {
        // Set before the request so that isEndOffPending reports true for the whole round trip.
        endOffPending = true;
        LoadingHelper.getInstance().show(BaseRawActivity.getTopActivity(), null, false, LOADING_TIMEOUT, null);
        new OnlineStatusBiz().setOnlineStatus(
                OnlineStatus.FLAG_OFF_LINE_STATUS,
                autoEndOff ? 1 : 0,
                needBlock,
                endOffCategory,
                endOffScene,
                needConfirm,
                extras,
                new EndOffListener(showStopToast));
    }

    public boolean isStartOff() {
        return startOffState;
    }

    /**
     * Delegates to the shared interceptProcessor; isStartOff tells it which flow the response came
     * from, and the callback may be null.
     */
    public boolean processIntercept(boolean isStartOff,
                                    SetOnlineStatusResponse response,
                                    @Nullable Callback callback) {
        return interceptProcessor.process(isStartOff, response, callback);
    }

    /**
     * Tells each adapter the end-off result; each adapter works out ok itself (non-null response
     * with errno 0).
     */
    public final void notifyEndOff(SetOnlineStatusResponse response) {
        // Walks from the last index down, so a listener that removes itself during its callback
        // does not shift the entries still to be visited.
        for (int i = adapters.size() - 1; i >= 0; i--) {
            CarStatusAdapter adapter = adapters.valueAt(i);
            if (adapter != null) {
                adapter.notifyEndOff(response);
            }
        }
    }

    /**
     * Uses the same backward walk as notifyEndOff, this time for start-off results.
     */
    public final void notifyStartOff(SetOnlineStatusResponse response) {
        for (int i = adapters.size() - 1; i >= 0; i--) {
            CarStatusAdapter adapter = adapters.valueAt(i);
            if (adapter != null) {
                adapter.notifyStartOff(response);
            }
        }
    }

    /**
     * Changes the page lock before storing the flag. Going online resets the lock manager and then
     * locks with 4, and going offline unlocks 4; a repeat call with the same value repeats the
     * lock step.
     */
    public void setStartOff(boolean isStartOff) {
        if (isStartOff) {
            PageLockManager.getInstance().reset();
            PageLockManager.getInstance().lock(4);
        } else {
            PageLockManager.getInstance().unlock(4);
        }
        this.startOffState = isStartOff;
    }

    /**
     * Drops every registered listener at once.
     */
    public void clearAdapters() {
        adapters.clear();
    }

    /**
     * Asks for the current status and hands a successful reply to CarStateFlavor.apply; errors are
     * dropped and local state is left unchanged.
     */
    public void queryStatus() {
        new OnlineStatusBiz().getOnlineStatus(new NetRequestCallback<GetOnlineStatusResponse>() {
            @Override
            public void onReceiveResponse(String tag, GetOnlineStatusResponse response) {
                CarStateFlavor.apply(response);
            }

            @Override
            public void onReceiveError(String tag, BaseNetResponse error) {
                // ignore ME
            }
        });
    }

    /**
     * Null is ignored. A CarStatusAdapter is stored as it is, and any other listener is wrapped
     * first. Registering a listener whose hash is already present replaces that entry instead of
     * adding a second one.
     */
    public void addListener(ICarStatusListener l) {
        if (l != null) {
            int hashcode = l.hashCode();
            if (l instanceof CarStatusAdapter) {
                adapters.append(hashcode, (CarStatusAdapter) l);
            } else {
                adapters.append(hashcode, new CarStatusAdapter(l));
            }
        }
    }

    /**
     * Removes by the same hash key that addListener used, so pass the listener that was originally
     * registered, not its wrapper.
     */
    public void removeListener(ICarStatusListener l) {
        if (l != null) {
            int hashcode = l.hashCode();
            adapters.remove(hashcode);
        }
    }

    /**
     * Completes a successful end off: clears the online flag and page lock, sets the report
     * interval, notifies listeners with ok true and shows the stop toast only if asked.
     */
    public final void finishEndOff(SetOnlineStatusResponse response, boolean showStopToast) {
        getInstance().setStartOff(false);
        LocationReportBusinessService.getInstance().setInterval(10000);
        notifyEndOff(response);
        if (showStopToast) {
            ToastManager.getInstance().show(ContextProvider.getInstance().getAppContext().getString(R.string.hh_carstatus_stop_order), Toast.LENGTH_SHORT);
        }
        AppLog.getLogger().info("endOff | success");
    }

    /**
     * Reply handler for one endOff call; showStopToast is fixed when the request is made.
     */
    public class EndOffListener implements NetRequestCallback<SetOnlineStatusResponse> {

        public final boolean showStopToast;

        public EndOffListener(boolean showStopToast) {
            this.showStopToast = showStopToast;
        }

        /**
         * Acts on the red-envelope service's answer to an end-off intercept. actionType 2 retries
         * end off from the stored parameters and does nothing if none are stored, 1 clears
         * ServingProxy state, and any other type has no effect.
         */
        public static void handleEndOffCallback(int actionType, int actionCode, String actionMessage) {
            if (actionType == 2) {
                OnlineStateBusinessServiceProvider.EndOffParams params =
                        OnlineStateBusinessService.getInstance().getEndOffParams();
                if (params != null) {
                    OnlineStateBusinessService.getInstance()
                            .retryEndOff(EndOffParams.copy(params));
                }
            } else if (actionType == 1) {
                ServingProxy.getInstance().clearState();
            }
        }

        @Override
        public void onReceiveResponse(String tag, SetOnlineStatusResponse response) {
            AnalyticsTracker.getInstance().track("dSetOnlineStatus-0",
                    response != null ? String.valueOf(response.errno) : "");
            // Cleared before the null check, so a null reply still ends the pending state.
            endOffPending = false;
            // A null reply ends handling here with no listener notified.
            if (response == null) {
                return;
            }
            // On errno 0, finishEndOff does the state change and notification, the intercept
            // processor still sees the response with a callback that does nothing, and then home
            // is refreshed.
            if (response.errno == 0) {
                finishEndOff(response, showStopToast);
                processIntercept(false, response, new EndOffNoInterceptCallBack());
                HomeRefreshApi.getInstance().refresh();
            }
            // 收车拦截
            else if (response.errno == 118100) {
                // errno 118100 goes to the red-envelope service, if one is registered, together
                // with the current activity; listeners are not notified on this path, and the
                // service's answer is acted on through handleEndOffCallback.
                FragmentActivity activity = ContextProvider.getInstance().getCurrentActivity();
                RedEnvelopeServiceProvider service =
                        (RedEnvelopeServiceProvider) ServiceFinder.find(RedEnvelopeServiceProvider.class).get();
                if (service != null) {
                    service.handleIntercept(activity, response.interceptData,
                            (actionType, actionCode, actionMessage) ->
                                    handleEndOffCallback(actionType,
                                            actionCode, actionMessage));
                }
            } else {
                // For any other errno the intercept processor decides, and HandleInterceptCallback
                // then sends this response to listeners, who receive it as ok false.
                processIntercept(false, response, new HandleInterceptCallback(response));
            }
            LoadingHelper.getInstance().hide();
        }

        /**
         * Transport-level error: the pending flag clears, listeners get ok false with no response,
         * and an error is shown when an error body exists.
         */
        @Override
        public void onReceiveError(String tag, BaseNetResponse response) {
            AnalyticsTracker.getInstance().track("dSetOnlineStatus-0",
                    response != null ? String.valueOf(response.errno) : "");
            endOffPending = false;
            notifyEndOff(null);
            LoadingHelper.getInstance().hide();
            if (response != null) {
                ErrorNotifier.getInstance().notifyError(response.errmsg);
                AppLog.getLogger().info("endOff |" +
                        " errno |" + response.errno
                        + "| errMsg: " + response.errmsg);
            }
        }
    }

    /**
     * Sends the held response to listeners on whichever flow the processor reports back through.
     */
    public class HandleInterceptCallback implements Callback {

        public SetOnlineStatusResponse response;

        public HandleInterceptCallback(SetOnlineStatusResponse response) {
            this.response = response;
        }

        @Override
        public void onStartOff(boolean abort) {
            notifyStartOff(response);
        }

        @Override
        public void onEndOff(boolean abort) {
            notifyEndOff(response);
        }
    }

    // 正常收车
    public class EndOffNoInterceptCallBack implements Callback {

        /**
         * Both methods are empty because this callback is only passed after a successful end off,
         * where finishEndOff has already told listeners.
         */
        @Override
        public void onStartOff(boolean abort) {
            // nothing to see
        }

        @Override
        public void onEndOff(boolean abort) {
            // nothing to see
        }
    }

    /**
     * Result callback; as delivered through CarStatusAdapter, ok is true only when the response is
     * non-null with errno 0.
     */
    public interface ICarStatusListener {

        void onStartOffResult(boolean ok, SetOnlineStatusResponse response);

        void onEndOffResult(boolean ok, SetOnlineStatusResponse response);
    }
}
