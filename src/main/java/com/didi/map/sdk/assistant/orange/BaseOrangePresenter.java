/*
 * Connects a host page to the voice assistant and drives its lifecycle through a single integer
 * status. onCreate copies the views and config from OrangeParams and, if voice assist is allowed,
 * runs the subclass's onInit and sends the request config through onAccountChecked. It then either
 * starts at once or downloads resources first, and registers for local setting broadcasts and
 * EventBus login events, which onDestroy unregisters. setStatus writes the shared status and
 * pushes it to the listener and view callback, and canResume reads it. The evaluate methods turn
 * StatusChecker readings into ActionExecResult.exeStatus codes, and attachKeyboardView puts a
 * float view into the activity's content layout.
 */
package com.didi.map.sdk.assistant.orange;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.didi.map.setting.sdk.MapSettings;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import assistant.AssistantBridge;
import app.assistant2.NaviAssistManager;
import app.assistant2.RequestConfig;
import app.audiofocus.AudioFocusManager;
import app.audiofocus.StatusChecker;
import config.AssistantConfig;
import config.AssistantParams;
import u5.LogManager;
import app.login2.LoginInfo;
import userinfo.UserInfoProvider;
import voice.view.VoiceDialogHelper;

public abstract class BaseOrangePresenter implements AssistantHandle {

    public Context context;
    public String currentPageName;
    /**
     * Starts at -1, which is none of the values canResume rejects, so a freshly built presenter
     * counts as resumable.
     */
    public int status = -1;
    public AssistantBridge bridge;
    /**
     * Read by isInitialized and by the download callback in onCreate, which does nothing when this
     * is false at completion time.
     */
    public boolean initialized = false;
    public boolean paused = false;
    public boolean hidden = false;
    public OrangeViewCallback viewCallback;
    public AssistantConfig assistantConfig;
    public ViewGroup container;
    public VoiceDialogHelper voiceDialogHelper;
    public StatusListener statusListener;
    public RpcPoiBaseInfo firstPoiInfo;
    public RpcPoiBaseInfo secondPoiInfo;

    public AssistantParams assistantParams;

    /**
     * Bound to the main looper. onDestroy clears every callback and message on it, so posted work
     * never runs after teardown.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public static final String CLIENT_NAME_DIDI_CLIENT = "DidiClient";
    public static final String CLIENT_NAME_OLDMAN_CLIENT = "OldManClient";
    public static final String CLIENT_NAME_DOLPHIN = "DolphinClient";
    public static final String CLIENT_NAME_DRIVER = "DriverClient";
    public static final String CLIENT_NAME_CRUISE = "TaxiDidiClient";
    /**
     * Held weakly so the presenter does not keep the fragment alive. It stays null when the
     * constructor gets no fragment.
     */
    public WeakReference<Fragment> fragmentRef;



    /**
     * Reacts only to the SettingDirectionReceiver action with tag "voice_assist". It asks
     * isVoiceAssistAllowed again using the presenter's own context, not the broadcast's, and calls
     * the enable or disable hook to match.
     */
    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent is logged and ignored, so a bad broadcast never reaches the
            // hooks.
            if (context == null || intent == null) {
                logState("can not receive mapsetting");
                return;
            }
            if (!TextUtils.equals("android.intent.action.SettingDirectionReceiver", intent.getAction())) {
                return;
            }
            String tag = intent.getStringExtra("setting_nav_tag");
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if ("voice_assist".equals(tag)) {
                boolean isAllowVoiceAssist = isVoiceAssistAllowed(BaseOrangePresenter.this.context);
                logState("setting config changed isAllowVoiceAssist=" + isAllowVoiceAssist);
                if (isAllowVoiceAssist) {
                    onVoiceAssistEnabled();
                } else {
                    onVoiceAssistDisabled();
                }
            }
        }
    };

    /**
     * Passes a null fragment, so fragmentRef stays null and getFragment returns null.
     */
    public BaseOrangePresenter(Context context, String pageName) {
        this(context, pageName, null);
    }

    public BaseOrangePresenter(Context context, String pageName, @Nullable  Fragment fragment) {
        logState("*****init start**** fragment=" + fragment);
        this.context = context;
        this.currentPageName = pageName;
        if(fragment != null) {
            fragmentRef = new WeakReference<>(fragment);
        }
        logState("*****init end****");
    }

    /**
     * Adds the init, hide, pause, page and status fields to every message, so each log line
     * records the presenter's state at that moment.
     */
    public void logState(String msg) {
        LogManager.getInstance().log(getLogTag(),msg
                + " isInit=" + initialized
                + " isHide=" + hidden
                + " isPaused=" + paused
                + "mCurrentPageName=" + currentPageName
                + " mCurrentState" + status + " this is " + this);
    }

    public abstract String getLogTag();

    /**
     * page设置不同的页面名称
     */
    public abstract String getCurrentPage();

    /**
     * The default of true means onCreate always runs init and the setting receiver always picks
     * enable. An override can gate both.
     */
    public boolean isVoiceAssistAllowed(Context context) {
        return true;
    }

    /**
     * 开启语音助理
     */
    public abstract void onVoiceAssistEnabled();

    /**
     * 禁用语音助理
     */
    public abstract void onVoiceAssistDisabled();

    /**
     * 页面 init
     */
    public abstract void onInit();

    /**
     * account change
     */
    public abstract void onAccountChanged();

    /**
     * The flag is not used here. An override must call super, or the request config is never sent
     * to NaviAssistManager.
     */
    @CallSuper
    public void onAccountChecked(boolean checked) {
        sendRequestConfig();
    }

    /**
     * Receives events only after onCreate registers this instance, and stops after onDestroy
     * unregisters it. A null event is dropped.
     */
    @Subscribe
    public void onAssistantAccountEvent(LoginInfo info) {
        if (info == null) return;
        onAccountChanged();
    }

    /**
     * Releases audio focus through AudioFocusManager with fixed arguments, and only when a context
     * exists.
     */
    public void reportUsage() {
        if (context != null) {
            AudioFocusManager.getInstance(context).releaseFocus(4, 1);
        }
    }

    /**
     * attachKeyboardView uses this factory, so an override changes the attached view. For a
     * SelfDrivingHandle the result is cast to StatusListener, so it must implement that interface.
     */
    public FloatOrangeView createFloatView(Bundle bundle) {
        return new FloatOrangeView(context, bundle);
    }

    public int getGravity() {
        return Gravity.TOP;
    }

    public int getOrangeType() {
        return 1;
    }

    /**
     * Null params return before any field, receiver or EventBus registration is set up. The fields
     * are assigned before onInit so that subclass init can use the bridge, callback, config and
     * container.
     */
    @CallSuper
    @Override
    public void onCreate(OrangeParams orangeParams) {
        logState("onCreate params=" +orangeParams);
        if (orangeParams == null) {
            logState("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }
        this.bridge = new AssistantBridge(context);
        this.voiceDialogHelper = new VoiceDialogHelper();
        this.viewCallback = orangeParams.getViewCallback();
        this.assistantConfig = orangeParams.getAssistantConfig();
        this.container = orangeParams.getContainer();
        if (isVoiceAssistAllowed(context)) {
            onInit();
            // Either path first sends the request config through onAccountChecked. When starting
            // is not allowed yet, resources are downloaded, and the start runs only if initialized
            // is still true when the download ends.
            boolean isAllowedToStart = NaviAssistManager.getInstance(context).isAllowedToStart(context);
            if (isAllowedToStart) {
                onAccountChecked(true);
            } else {
                onAccountChecked(false);
                VoiceManager.getInstance().downloadResource(context, new Runnable() {
                    @Override
                    public void run() {
                        if (!initialized) {
                            logState("download ok but isInit is false");
                            return;
                        }

                        NaviAssistManager.getInstance(context).checkPermissionAndStart();
                    }
                });
            }
        } else {
            // Disallowed assist sets status 400, one of the values canResume refuses.
            setStatus(400);
        }

        // The receiver is registered even when assist is disallowed, so a later setting change can
        // still call onVoiceAssistEnabled.
        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver, new IntentFilter("android.intent.action.SettingDirectionReceiver"));
        // The isRegistered check stops a second onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 地图设置是否可用
     */
    public boolean isMapSettingEnabled() {
        return !MapSettings.isDisabled();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        logState("onDestroy");
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @CallSuper
    @Override
    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
        if (listener != null) {
            listener.onAttach(this);
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Request type is always "2". productId and accKey come from the overridable getters, and an
     * empty value falls back to the logged-in user. With the default empty getProductId, a login
     * productId of 7 becomes "7".
     */
    public void sendRequestConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.requestType = "2";
        requestConfig.productId = TextUtils.isEmpty(getProductId()) ? UserInfoProvider.getInstance().getLoginInfo().getProductId() + "" : getProductId();
        requestConfig.accKey = TextUtils.isEmpty(getAccKey()) ? UserInfoProvider.getInstance().getLoginInfo().getAccKey() : getAccKey();
        NaviAssistManager.getInstance(context).setRequestConfig(requestConfig);
    }

    /**
     * 获取 productId
     */
    public String getProductId() {
        return "";
    }

    /**
     * 获取 accKey
     */
    public String getAccKey() {
        return "";
    }

    public void logMessage(String msg) {
        LogManager.getInstance().log(getLogTag(), msg);
    }

    /**
     * Stores the value first, then notifies the listener and view callback. Both are called even
     * when the value has not changed.
     */
    public void setStatus(int state) {
        logState("setStatus status=" + state);
        this.status = state;
        if (statusListener != null) {
            statusListener.setStatus(state);
        }
        if (viewCallback != null) {
            viewCallback.onStatusChanged(status);
        }
    }

    /**
     * Reports a grant only for request code 1004, and only when the first requested permission is
     * RECORD_AUDIO with result 0, which is PackageManager.PERMISSION_GRANTED. Later entries are
     * ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (viewCallback != null && requestCode == 1004 && permissions.length > 0) {
            if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permissions[0]) && grantResults[0] == 0) {
                viewCallback.onPermissionGranted();
            }
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        logState("onResume");
    }

    @CallSuper
    @Override
    public void onPause() {
        logState("onPause");

    }

    @CallSuper
    @Override
    public void onShow() {
        logState("onShow");
    }

    @CallSuper
    @Override
    public void onHide() {
        logState("onHide");
    }

    /**
     * 是否可以恢复语音助理
     */
    public boolean canResume() {
        logState("canResumeAssistant");
        if (status == 400 ||
                status == 200 ||
                status == 300 ||
                status == 500) {
            logMessage("can not resume assistant for current state is " + status);
            return false;
        }


        return true;
    }

    @Override
    public void stopVoiceAssist() {
        // Stops the assistant through VoiceManager with a fixed argument of 2.
        VoiceManager.getInstance().stop(2);
    }

    @Nullable
    public Fragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    /**
     * Uses StatusChecker.getState: -1 gives exeStatus 2 and 0 gives 1. Any other state gives 0
     * when isActive is true and 2 otherwise, so state 3 with an active checker yields 0. The other
     * single-reading evaluators follow the same three-way pattern.
     */
    public void evaluateMapStatus(ActionExecResult actionExecResult) {
        StatusChecker mapStatusChecker = new StatusChecker(context);
        int currentDrawMode = mapStatusChecker.getState();
        switch (currentDrawMode) {
            case -1:
                actionExecResult.exeStatus = 2;
                break;
            case 0:
                actionExecResult.exeStatus = 1;
                break;
            default:
                if (mapStatusChecker.isActive()) {
                    actionExecResult.exeStatus = 0;
                } else {
                    actionExecResult.exeStatus = 2;
                }
        }
    }

    /**
     * Compares getMode against getFlags. Either one being -1 gives 2 and equal values give 1.
     * Otherwise isAvailable decides between 0 and 2, so mode 1 against flags 2 while available
     * yields 0.
     */
    public void evaluateRouteStatus(ActionExecResult actionExecResult) {
        StatusChecker statusChecker = new StatusChecker(context);
        int currentRoutePref = statusChecker.getMode();
        int requiredRoutePref = statusChecker.getFlags();
        if (currentRoutePref == -1 || requiredRoutePref == -1) {
            actionExecResult.exeStatus = 2;

        } else if (currentRoutePref == requiredRoutePref) {
            actionExecResult.exeStatus = 1;
        } else {
            if (statusChecker.isAvailable()) {
                actionExecResult.exeStatus = 0;
            } else {
                actionExecResult.exeStatus = 2;
            }
        }
    }

    /**
     * Same mapping as evaluateMapStatus, but reads getMode and uses isRunning for the fallback
     * branch.
     */
    public void evaluateLocationStatus(ActionExecResult actionExecResult) {
        StatusChecker locStatusChecker = new StatusChecker(context);
        int currentLocationMode = locStatusChecker.getMode();
        switch (currentLocationMode) {
            case -1:
                actionExecResult.exeStatus = 2;
                break;
            case 0:
                actionExecResult.exeStatus = 1;
                break;
            default:
                if (locStatusChecker.isRunning()) {
                    actionExecResult.exeStatus = 0;
                } else {
                    actionExecResult.exeStatus = 2;
                }
        }
    }

    /**
     * Reads getState, and isFocused picks between 0 and 2 for states other than -1 and 0.
     */
    public void evaluateUpdateStatus(ActionExecResult actionExecResult) {
        StatusChecker updateStatusChecker = new StatusChecker(context);
        int currentUpdateStatus = updateStatusChecker.getState();
        switch (currentUpdateStatus) {
            case -1:
                actionExecResult.exeStatus = 2;
                break;
            case 0:
                actionExecResult.exeStatus = 1;
                break;
            default:
                if (updateStatusChecker.isFocused()) {
                    actionExecResult.exeStatus = 0;
                } else {
                    actionExecResult.exeStatus = 2;
                }
        }
    }

    /**
     * Here 255, not 0, gives exeStatus 1, so a state of 0 falls through to the isConnected check.
     */
    public void evaluateSearchStatus(ActionExecResult actionExecResult) {
        StatusChecker searchStatusChecker = new StatusChecker(context);
        int currentSearchStatus = searchStatusChecker.getState();
        switch (currentSearchStatus) {
            case -1:
                actionExecResult.exeStatus = 2;
                break;
            case 255:
                actionExecResult.exeStatus = 1;
                break;
            default:
                if (searchStatusChecker.isConnected()) {
                    actionExecResult.exeStatus = 0;
                } else {
                    actionExecResult.exeStatus = 2;
                }
        }
    }

    /**
     * Same comparison as evaluateRouteStatus, with isSupported deciding the mismatch case.
     */
    public void evaluateNaviStatus(ActionExecResult actionExecResult) {
        StatusChecker statusChecker = new StatusChecker(context);
        int currentNaviStatus = statusChecker.getMode();
        int requiredNaviStatus = statusChecker.getFlags();
        if (currentNaviStatus == -1 || requiredNaviStatus == -1) {
            actionExecResult.exeStatus = 2;
        } else if (currentNaviStatus == requiredNaviStatus) {
            actionExecResult.exeStatus = 1;
        } else {
            if (statusChecker.isSupported()) {
                actionExecResult.exeStatus = 0;
            } else {
                actionExecResult.exeStatus = 2;
            }
        }
    }

    /**
     * Reads getMode, and isReady decides the fallback for modes other than -1 and 0.
     */
    public void evaluateResumeStatus(ActionExecResult actionExecResult) {
        StatusChecker resumeStatusChecker = new StatusChecker(context);
        int currentResumeStatus = resumeStatusChecker.getMode();
        switch (currentResumeStatus) {
            case -1:
                actionExecResult.exeStatus = 2;
                break;
            case 0:
                actionExecResult.exeStatus = 1;
                break;
            default:
                if (resumeStatusChecker.isReady()) {
                    actionExecResult.exeStatus = 0;
                } else {
                    actionExecResult.exeStatus = 2;
                }
        }
    }

    /**
     * As in evaluateSearchStatus, 255 maps to 1. Other non-negative states depend on isEnabled.
     */
    public void evaluateDriverStatus(ActionExecResult actionExecResult) {
        StatusChecker driverStatusChecker = new StatusChecker(context);
        int currentDriverStatus = driverStatusChecker.getState();
        switch (currentDriverStatus) {
            case -1:
                actionExecResult.exeStatus = 2;
                break;
            case 255:
                actionExecResult.exeStatus = 1;
                break;
            default:
                if (driverStatusChecker.isEnabled()) {
                    actionExecResult.exeStatus = 0;
                } else {
                    actionExecResult.exeStatus = 2;
                }
        }
    }


    /**
     * A default apology is put in actionFailTts only when both skip and fail texts are empty. The
     * original skipTts, which may be empty, goes to the reporter together with the current
     * VoiceManager session id.
     */
    public void reportActionResult(ActionResult actionResult) {
        String skipTts = actionResult.actionSkipTts;
        if (TextUtils.isEmpty(skipTts) && TextUtils.isEmpty(actionResult.actionFailTts)) {
            actionResult.actionFailTts = "抱歉，执行失败，请重试";
        }
        ActionResultReporter.report(actionResult, VoiceManager.getInstance().mCurSessionId, 3, skipTts);
    }

    /**
     * Returns null when no view callback has been set by onCreate.
     */
    public Latlng getLatLng() {
        if (viewCallback != null) {
            return viewCallback.getLatLng();
        }
        return null;
    }

    /**
     * Succeeds only for a live Activity context that has a content view. An existing view with the
     * keyboard id is removed first, so at most one is ever attached.
     */
    @Override
    public boolean attachKeyboardView(Bundle bundle) {
        if (!(context instanceof Activity)) {
            logState("attachKeyboardView for mContext is not activity ");
            return false;
        }
        Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                logState("attachKeyboardView for mContext is activity is finished");
                return false;
            }

        ViewGroup rootViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        if(rootViewGroup == null) {
            logState("attachKeyboardView for rootView is null");
            return false;
        }
        ViewGroup contentView = rootViewGroup.findViewById(android.R.id.content);
        if(contentView == null) {
            logState("attachKeyboardView for contentView  is null");
            return false;
        }
        int viewId = R.id.ddvoice_orange_icon_on_keyboard_id;
        View childView = contentView.findViewById(viewId);
        if (childView != null) {
            logState("attachKeyboardView has already attach");
            contentView.removeView(childView);
        }
        // The new view is added invisible, full width and wrap-content high, with gravity from
        // getGravity (top by default). Showing it is left to whoever handles it later.
        childView = createFloatView(bundle);
        childView.setVisibility(View.INVISIBLE);
        childView.setId(viewId);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = getGravity();
        contentView.addView(childView, layoutParams);
        // For a SelfDrivingHandle, the attached view replaces the status listener, and
        // setStatusListener calls its onAttach.
        if (this instanceof SelfDrivingHandle) {
            setStatusListener((StatusListener) childView);
        }

        return true;
    }

}
