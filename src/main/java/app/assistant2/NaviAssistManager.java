/*
 * Runs an in-vehicle voice assistant as a process-wide singleton that owns the recognition engine,
 * the recording source and the voice listener, and moves one shared State value as wake-up,
 * recognition, server request and playback proceed. Recognized text enters through requestAction,
 * which builds a request from driver, page and location data. The server's reply, or a locally
 * built ActionResult, then goes to a weakly held executor for speech and execution. Providers,
 * page info and RequestConfig must be set before init, because the request builders dereference
 * them without checks. EventBus events and the play-done callback re-arm listening, and a
 * main-thread handler defers releasing the recorder.
 */
package app.assistant2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import config.AssistantConfig;
import assistant.event.ActionResultEvent;
import assistant.event.NeedMultiTurnEvent;
import assistant.event.RestartEvent;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.business.VoiceStatistics;
import com.didi.map.sdk.assistant.business.WakeSceneHost;
import com.didi.map.sdk.assistant.business.WakeScenePresenter;
import com.didi.map.sdk.assistant.net.CommonParam;
import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.action.LocalErrorActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.didi.map.sdk.assistant.recordsource.RecordConfig;
import com.didi.map.sdk.assistant.recordsource.RecordSource;
import com.didi.map.sdk.assistant.recordsource.RecordState;
import com.didi.map.sdk.assistant.state.State;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.peltelin.driver.util.SystemHook;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import app.audiofocus.FeatureToggle;
import app.voice.VoiceAssistant;
import app.voice.VoiceAssistantBase;
import app.voice.VoiceListener;
import u5.LogManager;
import config.AssistantParams;
import provider.DriverInfo;
import provider.OrderProvider;
import provider.SelfDrivingPageInfo;
import rpc.ResultCallback;
import userinfo.UserInfoProvider;
import utils.CollectionUtils;
import voiceassistant.VoiceAssistantApiImpl;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音助手核心业务类
 */
public class NaviAssistManager implements FloatController {
    public static final String TAG = "NaviAssistManager";
    public static final String WELCOME_WORD = "在呢";
    /**
     * Shared instance created lazily by getInstance; nothing in this class clears it, including
     * destroy.
     */
    public static NaviAssistManager instance;
    public VoiceAssistantBase voiceEngine;
    public RecordSource recordSource;
    public VoiceListener voiceListener;
    /**
     * Last value passed to changeState; the server callbacks read it to decide whether a late
     * reply still belongs to the current turn.
     */
    public State currentState;
    public Context context;
    public DriverInfo driverInfo;
    public OrderProvider orderProvider;
    /**
     * Held weakly so the long-lived singleton does not keep the executor alive; once it is
     * collected or cleared by destroy, executeResult drops results.
     */
    public WeakReference<AssistantParams> actionExecutorRef;
    public PhoneStateListener phoneStateListener;
    public SelfDrivingPageInfo mSelfDrivingPageInfo;
    public PlayDoneCallback playDone;
    public RequestConfig requestConfig;
    public FloatView2 voiceViewCallback;
    public boolean voiceActive = false;
    /**
     * Bound to the main looper; it runs releaseRecorderTask, and update removes everything pending
     * on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Deferred by notifyMapReleaseRecorder; it releases the record source only while voice is
     * reported active, and reports a statistic first when no recording is in progress at that
     * moment.
     */
    public Runnable releaseRecorderTask = new Runnable() {
        @Override
        public void run() {
            if (VoiceManager.getInstance().isVoiceActive(false)) {
                boolean isRecording = RecordState.isRecording();
                LogManager.getInstance().log(TAG, "notifyMapReleaseRecorder recording=" + isRecording);
                if (!isRecording) {
                    VoiceStatistics.reportEvent(2, "no outer record");
                }
                recordSource.release();
            }
        }
    };

    /**
     * The context of the first call decides the instance; later calls return it unchanged whatever
     * context they pass.
     */
    public static NaviAssistManager getInstance(Context context) {
        if (instance == null) {
            instance = new NaviAssistManager(context);
        }
        return instance;
    }

    public NaviAssistManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        currentState = State.NONE;
        // Routes the view's playback-finished signal into onPlayDone, which re-arms wake-up after
        // a prompt.
        playDone = new PlayDoneCallback() {
            @Override
            public void onFinished() {
                onPlayDone();
            }
        };
    }

    /**
     * 设置DriverInfo和OrderProvider的Builder方法
     */
    public NaviAssistManager setProviders(DriverInfo driverInfo, OrderProvider orderProvider) {
        this.driverInfo = driverInfo;
        this.orderProvider = orderProvider;
        return this;
    }

    /**
     * 暴露当前状态
     */
    public State getCurrentState() {
        return currentState;
    }

    /**
     * 设置SelfDrivingPageInfo的Builder方法
     */
    public NaviAssistManager setSelfDrivingPageInfo(SelfDrivingPageInfo mSelfDrivingPageInfo) {
        this.mSelfDrivingPageInfo = mSelfDrivingPageInfo;
        return this;
    }

    /**
     * 设置动作执行器的Builder方法
     */
    public NaviAssistManager setActionExecutor(AssistantParams actionExecutor) {
        actionExecutorRef = new WeakReference<>(actionExecutor); //弱引用持有
        return this;
    }

    /**
     * Returns null both when no executor was ever set and when the weak reference has been
     * cleared; only the first case is logged.
     */
    public final AssistantParams getActionExecutor() {
        if (actionExecutorRef != null) {
            return actionExecutorRef.get();
        }
        LogManager.getInstance().log(TAG, "mActionExecutorWeakRef is nulll");
        return null;
    }

    /**
     * 是否处于通话中
     */
    public boolean isInCall() {
        // Returns false in every case, so checkPermissionAndStart never takes its in-call branch.
        return false;
    }

    /**
     * Precondition: setProviders and setSelfDrivingPageInfo must already have run, because
     * buildPageParam below dereferences page info, driver info, the order provider and the
     * requestConfig assigned here.
     */
    public void init(RequestConfig requestConfig, FloatView2 viewCallback, boolean autoStart) {
        this.requestConfig = requestConfig;
        //事件中心注册
        EventBus eventBus = EventBus.getDefault();
        // The check keeps repeated init calls from registering twice; destroy undoes the
        // registration.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        //UI相关
        voiceViewCallback = viewCallback;
        //Listener设置
        voiceListener = new VoiceListener(this, viewCallback);
        //玩法引擎
        voiceEngine = new VoiceAssistant(context, voiceListener);

        // With autoStart the engine starts here, before recordSource is assigned below, so on a
        // first init the record source start inside checkPermissionAndStart is skipped by its null
        // check.
        if (autoStart) {
            changeState(State.IDLE);
            checkPermissionAndStart();
        }
        // 预请求
        final CommonParam param = buildPageParam();
        // Pre-fetches hint phrases only when none are cached for the current page; they are stored
        // per page for later random picks.
        if (TextUtils.isEmpty(HintPhrases.getInstance().randomPhrase(param.curPage))) {
            VoiceAssistantApiImpl.getInstance(context).getListeningContent(param, new ResultCallback<ListeningContent>() {
                @Override
                public void onSuccess(ListeningContent result) {
                    LogManager.getInstance().log(NaviAssistManager.TAG, "assist ReadyToListening" + result.toString() + " param.curPage=" + param.curPage);
                    HintPhrases.getInstance().putPhrases(param.curPage, result.texts);
                }

                @Override
                public void onFailure(IOException e) {
                    LogManager.getInstance().log(NaviAssistManager.TAG, "assist ReadyToListening failed param.curPage=" + param.curPage);
                }
            });
        }
        //录音源初始化
        recordSource = new RecordSource();
        // Each init replaces the record source with a new instance and initializes it with the
        // application context.
        recordSource.init(context);
    }

    @Override
    public void destroy() {
        //非托管对象反注册处理
        LogManager.getInstance().log(TAG, "destroy");
        // Teardown order: unregister events so no restart event re-arms listening, clear the
        // executor so pending server replies are dropped, stop engine and recorder through pause,
        // then release them and clear handler tasks through update.
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        //弱引用对象置空
        actionExecutorRef = null;
        pause();
        update();
    }

    @Override
    public void refresh() {
        LogManager.getInstance().log(TAG, "restartVoiceAssistant");
        // Forces IDLE first; checkPermissionAndStart may then move to PERMISSIONFORBIDDEN and skip
        // starting, and it uses voiceViewCallback unguarded, so init must have supplied a view.
        changeState(State.IDLE);
        checkPermissionAndStart();
    }

    @Override
    public void resume() {
        LogManager.getInstance().log(TAG, "pauseVoiceAssistant");
        // Cancels recognition and pauses the recorder rather than stopping it, then marks
        // BACKGROUND; the record source is touched only when an engine exists.
        if (null != voiceEngine) {
            voiceEngine.cancel();
            if (null != recordSource) {
                recordSource.pause();
            }
        }
        if (null != voiceListener) {
            voiceListener.pauseListening();
        }
        changeState(State.BACKGROUND);
    }


    @Override
    public void pause() {
        LogManager.getInstance().log(TAG, "stopVoiceAssistant");
        // Stops engine and recorder and pauses listening, but leaves currentState as it was.
        if (null != voiceEngine) {
            voiceEngine.stop();
            if (null != recordSource) {
                recordSource.stop();
            }
        }
        if (null != voiceListener) {
            voiceListener.pauseListening();
        }
    }

    @Override
    public void start() {
        LogManager.getInstance().log(TAG, "manualWakeUpVoiceAssistant");
        if (null != voiceViewCallback) {
            // Wake-up goes through the view with the lock flag fixed to true and with playDone, so
            // listening resumes in onPlayDone after the prompt; without a view it only resets to
            // IDLE.
            voiceViewCallback.wakeUp(true, playDone);
        } else {
            changeState(State.IDLE);
        }
    }

    @Override
    public void reset() {
        LogManager.getInstance().log(TAG, "cancelVoiceAssistant mCurrentState=" + currentState);
        // Same teardown as resume, but it cancels listening instead of pausing it and leaves
        // currentState unchanged.
        if (null != voiceEngine) {
            voiceEngine.cancel();
            if (null != recordSource) {
                recordSource.pause();
            }
        }
        if (null != voiceListener) {
            voiceListener.cancelListening();
        }
    }

    @Override
    public void update() {
        LogManager.getInstance().log(TAG, "unInitVoiceAssistent");
        if (null != voiceEngine) {
            // Releases the engine and destroys the recorder; the fields are not cleared, so later
            // null checks still pass on the released objects.
            voiceEngine.release();
            if (null != recordSource) {
                recordSource.destroy();
            }
        }
        // Ends in IDLE and drops every deferred task, including a scheduled releaseRecorderTask.
        changeState(State.IDLE);
        //释放handler
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setLocked(boolean isLock) {
        LogManager.getInstance().log(TAG, "manualWakeUpVoiceAssistant");
        if (null != voiceViewCallback) {
            // Same as start except the caller's lock flag is passed to the view.
            voiceViewCallback.wakeUp(isLock, playDone);
        } else {
            changeState(State.IDLE);
        }
    }

    @Override
    public void multiTurnWakeUp() {
        LogManager.getInstance().log(TAG, "multiTurnWakeUpVoiceAssistant");
        if (null != voiceEngine) {
            // Restarts wake-up on the engine only; unlike onPlayDone, the record source is not
            // told to start wake-up.
            voiceEngine.startWakeUp(null);
        } else {
            changeState(State.IDLE);
        }
    }

    /**
     * No transition checks: any state, including null, is stored as given.
     */
    public void changeState(State state) {
        LogManager.getInstance().log(TAG, "Current enter : " + (state != null ? state.name() : "null"));
        currentState = state;
    }

    /**
     * 动作执行
     */
    public final void executeResult(ActionResult result) {
        LogManager.getInstance().log(TAG, "result action =" + (result == null ? "null" : result.action));
        // Looked up on each call because the weak reference may have been cleared since the last
        // one.
        AssistantParams realActionExecutor = getActionExecutor();
        if (null != realActionExecutor) {
            // VoiceManager sees the result before the executor runs it, and neither happens when
            // the executor is gone.
            VoiceManager.getInstance().handleResult(result);
            realActionExecutor.execute(result);
        } else {
            LogManager.getInstance().log(TAG, "realActionExecutor is null");
        }
    }

    /**
     * 请求获取指令接口
     */
    public void requestAction(String rawText, String nlpRes) {
        // The offline check comes first: no request is sent, and a local net-unavailable result is
        // executed at once, even for empty text.
        if (!isNetworkConnected(context)) {
            changeState(State.PROCESSINTENT);
            ActionResult actionResult = new ActionResult();
            actionResult.action = "exception_net_unavailable";
            actionResult.actionSkipTts = "请检查网络设置";
            executeResult(actionResult);//进行TTS播放动作
            LogManager.getInstance().log(TAG, "getAction but network net connect");
            return;
        }
        // Empty text skips the server and plays the generic error, reported as failure code 1.
        if (!TextUtils.isEmpty(rawText)) {
            final ActionParam param = new ActionParam();
            param.rawText = rawText;
            if (!TextUtils.isEmpty(nlpRes)) {
                param.nlpRes = nlpRes;
            }
            // Throws if page info, driver info or requestConfig is unset; each driver field falls
            // back to the logged-in user's value when the provider returns empty.
            param.curPage = mSelfDrivingPageInfo.getCurPage();
            String pageProperty = buildPageProperty();
            if (!TextUtils.isEmpty(pageProperty)) {
                param.pageProperty = pageProperty;
            }
            param.driverId = TextUtils.isEmpty(driverInfo.getDriverId()) ? UserInfoProvider.getInstance().getUserInfo().getUserId() : driverInfo.getDriverId();
            param.driverPhone = TextUtils.isEmpty(driverInfo.getPhone()) ? UserInfoProvider.getInstance().getUserInfo().getPhone() : driverInfo.getPhone();
            param.driverToken = TextUtils.isEmpty(driverInfo.getToken()) ? UserInfoProvider.getInstance().getUserInfo().getToken() : driverInfo.getToken();
            DIDILocation lastLocation = DIDILocationManager.getInstance(context).getLastLocation();
            if (null != lastLocation) {
                param.driverLocLat = lastLocation.getLat();
                param.driverLocLng = lastLocation.getLng();
            }
            param.productid = requestConfig.productId;
            param.accKey = requestConfig.accKey;
            param.requesterType = requestConfig.requestType;
            VoiceAssistantApiImpl.getInstance(context).getAction(param, new ResultCallback<ActionResult>() {
                @Override
                public void onSuccess(ActionResult result) {
                    LogManager.getInstance().log(TAG, "result =" + result + " mCurrentState=" + currentState);
                    // Only a reply arriving while the state is still SENTTEXT is acted on, and any
                    // other state just logs it; an empty action becomes the generic error,
                    // reported as code 3.
                    if (State.SENTTEXT == currentState) {
                        if (result == null || TextUtils.isEmpty(result.action)) {
                            changeState(State.PROCESSINTENT);
                            ActionResult actionResult = new ActionResult();
                            actionResult.action = "exception";
                            actionResult.actionSkipTts = "好像出问题了，请稍后再试";
                            dispatchResult(NaviAssistManager.this, actionResult);//进行TTS播放动作
                            VoiceStatistics.reportFailure(3, driverInfoOf(NaviAssistManager.this) != null ? driverInfoOf(NaviAssistManager.this).getDriverId() : "nologin");
                        } else {
                            changeState(State.PROCESSINTENT);
                            dispatchResult(NaviAssistManager.this, result);//进行TTS播放动作
                        }
                    } else {
                        LogManager.getInstance().log(TAG, "ERROR,getAction Back but state error");
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    LogManager.getInstance().log(TAG, "onFail = e" + e + " currentState=" + currentState);
                    // Unlike success, a failure is also handled in PROCESSINTENT; it plays the
                    // generic error and is reported as code 2.
                    if (State.SENTTEXT == currentState || State.PROCESSINTENT == currentState) {
                        changeState(State.PROCESSINTENT);
                        ActionResult actionResult = new ActionResult();
                        actionResult.action = "exception";
                        actionResult.actionSkipTts = "好像出问题了，请稍后再试";
                        dispatchResult(NaviAssistManager.this, actionResult);//进行TTS播放动作
                        VoiceStatistics.reportFailure(2, driverInfoOf(NaviAssistManager.this) != null ? driverInfoOf(NaviAssistManager.this).getDriverId() : "nologin");
                    } else {
                        LogManager.getInstance().log(TAG, "ERROR,getAction Back but state error");
                    }
                }
            });
        } else {
            changeState(State.PROCESSINTENT);
            ActionResult actionResult = new ActionResult();
            actionResult.action = "exception";
            actionResult.actionSkipTts = "好像出问题了，请稍后再试";
            executeResult(actionResult);//进行TTS播放动作
            VoiceStatistics.reportFailure(1, driverInfo != null ? driverInfo.getDriverId() : "nologin");
        }
    }

    /**
     * These static helpers let the anonymous callbacks reach the manager's members through an
     * explicit reference.
     */
    public static void dispatchResult(NaviAssistManager naviAssistManager, ActionResult actionResult) {
        naviAssistManager.executeResult(actionResult);
    }

    /**
     * 得到司机信息
     */
    public static DriverInfo driverInfoOf(NaviAssistManager naviAssistManager) {
        return naviAssistManager.driverInfo;
    }

    /**
     * 动作执行结果回调
     */
    @Subscribe
    public void actionExecuteResult(ActionResultEvent event) {
        // Only logs the executed action; state is not changed.
        if (event != null && event.result != null) {
            LogManager.getInstance().log(TAG, "actionExecuteResult event: " + event.result.action);
        }
    }

    /**
     * 需要多轮唤醒事件
     */
    @Subscribe
    public void needMultiTurn(NeedMultiTurnEvent event) {
        LogManager.getInstance().log(TAG, "needMultiTurn");
        if (null != voiceViewCallback) {
            boolean hasActiveUiListener = voiceViewCallback.isShowing();
            LogManager.getInstance().log(TAG, "try restart va hasActiveUiListener=" + hasActiveUiListener);
            // Acts only while the floating view is showing: if still recording, it re-arms wake-up
            // and plays the result's keep-listening tip, otherwise it does a full refresh;
            // event.actionResult must be non-null on the recording path.
            if (hasActiveUiListener) {
                if (VoiceManager.getInstance().isRecording()) {
                    multiTurnWakeUp();
                    String keepListenTip = event.actionResult.keepListenTip;//持续听
                    VoiceManager.getInstance().playTip(keepListenTip, false);
                } else {
                    refresh();
                }
            }
        } else {
            LogManager.getInstance().log(TAG, "try restart va failed for no mUpdateVoiceViewCallback");
        }
    }

    /**
     * 重新开始唤醒
     */
    @Subscribe
    public void needRestart(RestartEvent event) {
        LogManager.getInstance().log(TAG, "try restart va");
        if (null != voiceViewCallback) {
            boolean hasActiveUiListener = voiceViewCallback.isShowing();
            LogManager.getInstance().log(TAG, "try restart va hasActiveUiListener=" + hasActiveUiListener);
            // Restarts only while the view is showing; a hidden view leaves the assistant as it
            // is.
            if (hasActiveUiListener) {
                refresh();
            }
        } else {
            LogManager.getInstance().log(TAG, "try restart va failed for no mUpdateVoiceViewCallback");
        }
    }

    /**
     * 开始语音助手
     */
    public void startVoiceAssistant(Map properties) {
        LogManager.getInstance().log(TAG, "startVoiceAssistant");
        // Properties go to both engine and record source, and the record source starts only if an
        // engine exists.
        if (null != voiceEngine) {
            voiceEngine.start(properties);
            if (null != recordSource) {
                recordSource.start(properties);
            }
        }
    }

    /**
     * Picks the state from call status and record permission and updates the view's flags; only
     * the permitted branch starts engine and recorder. For example, a denied permission sets
     * PERMISSIONFORBIDDEN and starts nothing; voiceViewCallback is used unguarded.
     */
    public void checkPermissionAndStart() {
        boolean hasRecordPermission = new RecordPermissionChecker(context).hasRecordPermission();
        boolean startReco = true;
        if (isInCall()) {
            voiceViewCallback.setInCall(true);
            changeState(State.INCALLSTATE);
            startReco = false;
        } else if (hasRecordPermission) {
            voiceViewCallback.setPermissionForbidden(false);
            changeState(State.IDLE);
        } else {
            voiceViewCallback.setPermissionForbidden(true);
            changeState(State.PERMISSIONFORBIDDEN);
            startReco = false;
        }
        LogManager.getInstance().log(TAG, "startVoiceAssistant hasRecordPermission=" + hasRecordPermission);
        if (null != voiceEngine && startReco) {
            // Sets IDLE again right before starting, whatever the branch above chose.
            changeState(State.IDLE);
            voiceEngine.start(null);
            if (null != recordSource) {
                recordSource.start(null);
            }
        }
    }

    /**
     * 组装公共参数
     */
    public final CommonParam buildCommonParam(String curPage) {
        // Unlike requestAction, empty driver fields become empty strings instead of falling back
        // to the user profile; the order id and location are added only when present.
        CommonParam commonParam = new CommonParam();
        commonParam.curPage = curPage;
        commonParam.driverId = TextUtils.isEmpty(driverInfo.getDriverId()) ? "" : driverInfo.getDriverId();
        commonParam.driverPhone = TextUtils.isEmpty(driverInfo.getPhone()) ? "" : driverInfo.getPhone();
        commonParam.driverId = TextUtils.isEmpty(driverInfo.getDriverId()) ? "" : driverInfo.getDriverId();
        commonParam.driverToken = TextUtils.isEmpty(driverInfo.getToken()) ? "" : driverInfo.getToken();
        String orderId = orderProvider.getOrderId();
        if (!TextUtils.isEmpty(orderId)) {
            commonParam.orderId = orderId;
        }
        DIDILocation lastLocation = DIDILocationManager.getInstance(context).getLastLocation();
        if (null != lastLocation) {
            commonParam.driverLocLat = lastLocation.getLat();
            commonParam.driverLocLng = lastLocation.getLng();
        }
        commonParam.productid = requestConfig.productId;
        commonParam.accKey = requestConfig.accKey;
        commonParam.requesterType = requestConfig.requestType;
        return commonParam;
    }

    /**
     * Requires page info to be set; the current page name becomes curPage and the key for cached
     * phrases.
     */
    public final CommonParam buildPageParam() {
        return buildCommonParam(mSelfDrivingPageInfo.getCurPage());
    }

    /**
     * 获取页面属性信息，按当前页面组装JSON
     */
    public final String buildPageProperty() {
        // Returns null when page info is absent or the current page matches none of the four names
        // handled here; otherwise returns a JSON object built by hand.
        String pageJson = null;
        if (null != mSelfDrivingPageInfo) {
            String curPage = mSelfDrivingPageInfo.getCurPage();
            // main_page, poi_page and rec_page build the same shape: end_poi when a destination
            // exists, then cur_poi_info, e.g.
            // {"end_poi":{"base_info":{...}},"cur_poi_info":{...}}.
            if ("main_page".equals(curPage)) {
                // isFirst turns true once a member has been written, so each later member is
                // prefixed with a comma.
                boolean isFirst = false;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                RpcPoiBaseInfo desPoi = mSelfDrivingPageInfo.getEndPoi();
                if (null != desPoi) {
                    isFirst = true;
                    stringBuilder.append("\"end_poi\"");
                    stringBuilder.append(":");
                    stringBuilder.append(buildPoiJson(desPoi));
                }
                String curPoiInfo = buildCurrentPoiInfo();
                // cur_poi_info is nearly always present, since buildCurrentPoiInfo returns at
                // least an empty object and gives null only on a JSON error.
                if (!TextUtils.isEmpty(curPoiInfo)) {
                    if (isFirst) {
                        stringBuilder.append(",");
                    }
                    isFirst = true;
                    stringBuilder.append("\"cur_poi_info\"");
                    stringBuilder.append(":");
                    stringBuilder.append(curPoiInfo);
                }
                stringBuilder.append("}");
                pageJson = stringBuilder.toString();
            } else if ("poi_page".equals(curPage)) {
                boolean isFirst = false;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                RpcPoiBaseInfo desPoi = mSelfDrivingPageInfo.getEndPoi();
                if (null != desPoi) {
                    isFirst = true;
                    stringBuilder.append("\"end_poi\"");
                    stringBuilder.append(":");
                    stringBuilder.append(buildPoiJson(desPoi));
                }
                String curPoiInfo = buildCurrentPoiInfo();
                if (!TextUtils.isEmpty(curPoiInfo)) {
                    if (isFirst) {
                        stringBuilder.append(",");
                    }
                    isFirst = true;
                    stringBuilder.append("\"cur_poi_info\"");
                    stringBuilder.append(":");
                    stringBuilder.append(curPoiInfo);
                }
                stringBuilder.append("}");

                pageJson = stringBuilder.toString();
            } else if ("rec_page".equals(curPage)) {
                boolean isFirst = false;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                RpcPoiBaseInfo desPoi = mSelfDrivingPageInfo.getEndPoi();
                if (null != desPoi) {
                    isFirst = true;
                    stringBuilder.append("\"end_poi\"");
                    stringBuilder.append(":");
                    stringBuilder.append(buildPoiJson(desPoi));
                }
                String curPoiInfo = buildCurrentPoiInfo();
                if (!TextUtils.isEmpty(curPoiInfo)) {
                    if (isFirst) {
                        stringBuilder.append(",");
                    }
                    isFirst = true;
                    stringBuilder.append("\"cur_poi_info\"");
                    stringBuilder.append(":");
                    stringBuilder.append(curPoiInfo);
                }
                stringBuilder.append("}");

                pageJson = stringBuilder.toString();
            } else if ("navi_page".equals(curPage)) {
                // navi_page writes end_poi, start_poi, way_poi and cur_poi_info in that order,
                // each only when available, then two fragments taken from VoiceManager.
                boolean isFirst = false;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                //目的地
                RpcPoiBaseInfo desPoi = mSelfDrivingPageInfo.getEndPoi();
                if (null != desPoi) {
                    isFirst = true;
                    stringBuilder.append("\"end_poi\"");
                    stringBuilder.append(":");
                    stringBuilder.append(buildPoiJson(desPoi));
                }
                //起点
                RpcPoiBaseInfo startPoi = mSelfDrivingPageInfo.getStartPoi();
                if (null != startPoi) {
                    if (isFirst) {
                        stringBuilder.append(",");
                    }
                    isFirst = true;
                    stringBuilder.append("\"start_poi\"");
                    stringBuilder.append(":");
                    stringBuilder.append(buildPoiJson(startPoi));
                }
                //途径点
                List<RpcPoiBaseInfo> waypoints = mSelfDrivingPageInfo.getWayPoints();
                if (!CollectionUtils.isEmpty(waypoints)) {
                    if (isFirst) {
                        stringBuilder.append(",");
                    }
                    isFirst = true;
                    stringBuilder.append("\"way_poi\"");
                    stringBuilder.append(":");
                    stringBuilder.append(buildWayPointsJson(waypoints));
                }
                //用户当前点
                String curPoiInfo = buildCurrentPoiInfo();
                if (!TextUtils.isEmpty(curPoiInfo)) {
                    if (isFirst) {
                        stringBuilder.append(",");
                    }
                    isFirst = true;
                    stringBuilder.append("\"cur_poi_info\"");
                    stringBuilder.append(":");
                    stringBuilder.append(curPoiInfo);
                }
                //唤醒来源
                String sceneJson = "";
                WakeScene wakeScene = VoiceManager.getInstance().getWakeScene();
                if (null != wakeScene) {
                    // The scene text is appended as is inside the outer braces, so the result is
                    // valid JSON only when it holds bare "key":value members.
                    sceneJson = wakeScene.getSceneJson();
                    if (!TextUtils.isEmpty(sceneJson)) {
                        if (isFirst) {
                            stringBuilder.append(",");
                        }
                        isFirst = true;
                        stringBuilder.append(sceneJson);
                    }
                }
                //SceneTitle
                String titleJson = "";
                WakeScenePresenter presenter = VoiceManager.getInstance().getPresenter();
                if (null != presenter) {
                    titleJson = presenter.getSceneTitle();
                    if (!TextUtils.isEmpty(titleJson)) {
                        if (isFirst) {
                            stringBuilder.append(",");
                        }
                        // The title fragment is appended the same raw way, after a comma when
                        // something precedes it.
                        stringBuilder.append(titleJson);
                    }
                }
                stringBuilder.append("}");
                pageJson = stringBuilder.toString();
            }
        }
        return pageJson;
    }

    /**
     * Returns null for a null POI or a JSON error; otherwise the fields are wrapped under
     * base_info, and city_id and country_id are turned into strings by concatenation, e.g. city_id
     * 1 becomes "1".
     */
    public final String buildPoiJson(RpcPoiBaseInfo poiInfo) {
        String poiJson = null;
        if (null != poiInfo) {
            try {
                JSONObject poiJsonObj = new JSONObject();
                poiJsonObj.put("poi_id", poiInfo.poi_id);
                poiJsonObj.put("displayname", poiInfo.displayname);
                poiJsonObj.put("address", poiInfo.address);
                poiJsonObj.put("addressAll", poiInfo.addressAll);
                poiJsonObj.put("lat", poiInfo.lat);
                poiJsonObj.put("lng", poiInfo.lng);
                poiJsonObj.put("srctag", poiInfo.srctag);
                poiJsonObj.put("city_id", poiInfo.city_id + "");
                poiJsonObj.put("country_id", poiInfo.countryId + "");
                poiJsonObj.put("city_name", poiInfo.city_name);
                JSONObject poiJsonObj2 = new JSONObject();
                poiJsonObj2.put("base_info", poiJsonObj);
                poiJson = poiJsonObj2.toString();
            } catch (JSONException e) {
                LogManager.getInstance().log(TAG, "getPointJsonString fail " + e.getMessage());
            }
        }
        return poiJson;
    }

    /**
     * Each waypoint becomes a flat object without the base_info wrapper; city_id stays numeric and
     * is left out when zero or negative, and no country id is written. A null or empty list
     * returns null.
     */
    public final String buildWayPointsJson(List<RpcPoiBaseInfo> waypoints) {
        String waypointsJson = null;
        if (!CollectionUtils.isEmpty(waypoints)) {
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject poiJsonObj = null;
                RpcPoiBaseInfo poiInfo = null;
                int size = waypoints.size();
                for (int index = 0; index < size; index++) {
                    poiInfo = waypoints.get(index);
                    poiJsonObj = new JSONObject();
                    poiJsonObj.put("poi_id", poiInfo.poi_id);
                    poiJsonObj.put("displayname", poiInfo.displayname);
                    poiJsonObj.put("address", poiInfo.address);
                    poiJsonObj.put("addressAll", poiInfo.addressAll);
                    poiJsonObj.put("lat", poiInfo.lat);
                    poiJsonObj.put("lng", poiInfo.lng);
                    poiJsonObj.put("srctag", poiInfo.srctag);
                    if (poiInfo.city_id > 0) {
                        poiJsonObj.put("city_id", poiInfo.city_id);
                    }
                    poiJsonObj.put("city_name", poiInfo.city_name);
                    jsonArray.put(poiJsonObj);
                }
                waypointsJson = jsonArray.toString();
            } catch (JSONException e) {
                LogManager.getInstance().log(TAG, "getWayPointsJsonString fail " + e.getMessage());
            }
        }

        return waypointsJson;
    }

    public final String buildCurrentPoiInfo() {
        // The last location may be null; direction is then omitted.
        DIDILocation curLocation = DIDILocationManager.getInstance(context).getLastLocation();
        try {
            JSONObject poiJsonObj = new JSONObject();
            if (null != curLocation) {
                poiJsonObj.put("direction", String.valueOf(curLocation.getDirection()));
            }
            //当前城市
            int userCityId = UserInfoProvider.getInstance().getUserInfo().getCityId();
            // Only values below zero count as unknown, so city id 0 still produces "cur_urbo":"0".
            if (userCityId > -1) {
                poiJsonObj.put("cur_urbo", "" + userCityId);
            }
            //设定城市
            int setCityId = AssistantConfig.getInstance().getSetCityId();
            if (setCityId > -1) {
                poiJsonObj.put("set_urbo", "" + setCityId);
            }
            //传入的地图中心点
            WakeSceneHost sceneHost = VoiceManager.getInstance().getSceneHost();
            if (null != sceneHost) {
                Latlng location = sceneHost.getLocation();
                if (null != location) {
                    poiJsonObj.put("select_lng", location.longitude);
                    poiJsonObj.put("select_lat", location.latitude);
                }
                String linkName = sceneHost.getLinkName();
                if (!TextUtils.isEmpty(linkName)) {
                    poiJsonObj.put("link_name", linkName);
                }
            }
            // With no location, both city ids below zero and no scene host, the result is "{}"
            // rather than null.
            return poiJsonObj.toString();
        } catch (JSONException e) {
            LogManager.getInstance().log(TAG, "getCurrentPoiInfo fail " + e.getMessage());
            return null;
        }
    }

    /**
     * 播放完成后调用回调
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void onPlayDone() {
        // Ignored unless VoiceManager reports the assistant as active; the state is then left
        // alone.
        if (!VoiceManager.getInstance().isVoiceAssistant()) {
            LogManager.getInstance().log(TAG, "playDone but is not voice assistant");
            return;
        }
        // With both a view and an engine, engine and recorder restart wake-up and the state
        // becomes READYTOLISTEN; otherwise the state is IDLE.
        if (null != voiceViewCallback && null != voiceEngine) {
            voiceEngine.startWakeUp(null);
            if (null != recordSource) {
                recordSource.startWakeUp(null);
            }
            changeState(State.READYTOLISTEN);
        } else {
            changeState(State.IDLE);
        }
    }

    /**
     * 获取主页面引导语
     */
    public String getGuideTip() {
        // Tips come from the toggle parameter guide_tip as a |-separated list, one picked at
        // random; "a|b|c" gives each a one-in-three chance, while "a||b" can yield an empty
        // string. With the toggle off or the parameter empty, WELCOME_WORD is returned.
        IToggle toggle = Apollo.getToggle("map_navi_hmi_didi_assistant");
        if (toggle.allow()) {
            String tip = toggle.getExperiment().getParam("guide_tip", "");
            if (!TextUtils.isEmpty(tip)) {
                String[] split = tip.split("\\|");
                if (!CollectionUtils.isEmpty(split)) {
                    return split[new Random().nextInt(split.length)];
                }
            }
        }
        return WELCOME_WORD;
    }

    public boolean isRecordBusy() {
        // Without a record source it reports not busy.
        if (null != recordSource) {
            return !recordSource.isFree();
        }
        return false;
    }

    public void stopRecordSource() {
        if (null != recordSource) {
            recordSource.stopRecording();
        }
    }

    /**
     * 检测是否允许启动语音助手
     */
    public boolean isAllowedToStart(Context context) {
        // When the feature toggle is on, starting requires the resource package to be downloaded
        // already; otherwise starting is always allowed.
        if (FeatureToggle.isEnabled()) {
            return AssistantConfig.getInstance().getResDownloadProvider().isDownloaded(context.getApplicationContext());
        }
        return true;
    }

    public void manualRecordResult(String recognizeResult) {
        // Ignored unless recording; the engine is cancelled before the manual text reaches the
        // listener.
        if (VoiceManager.getInstance().isRecording()) {
            LogManager.getInstance().log(TAG, "manualRecordResult");
            if (null != voiceListener) {
                if (null != voiceEngine) {
                    voiceEngine.cancel();
                }
                voiceListener.onManualRecordResult(recognizeResult);
            }
        }
    }

    /**
     * A cached random text is served first; only when none is cached does it fetch from the
     * server, cache the whole list and pick one entry at random. The listener gets null for an
     * empty list or a failure, and a null listener means nothing happens.
     */
    public void requestBubbleContent(final TextListener listener) {
        if (listener != null) {
            TextContent textContent = HintPhrases.getInstance().randomContent();
            if (null != textContent) {
                listener.onTextReceived(textContent);
            } else {
                CommonParam param = buildPageParam();
                VoiceAssistantApiImpl.getInstance(context).getBubbleContent(param, new ResultCallback<BubbleContent>() {
                    @Override
                    public void onSuccess(BubbleContent result) {
                        result.toString();
                        HintPhrases.getInstance().setContents(result.texts);
                        List<TextContent> textContentList = result.texts;
                        if (!CollectionUtils.isEmpty(textContentList)) {
                            Random random = new Random();
                            int i = random.nextInt(textContentList.size());
                            listener.onTextReceived(textContentList.get(i));
                        } else {
                            listener.onTextReceived(null);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        listener.onTextReceived(null);
                    }
                });
            }
        }
    }

    /**
     * Stops listening right away, then schedules the recorder release after recordFinishDelay plus
     * RecordConfig.getDelay(); with 500 and a configured 300, releaseRecorderTask runs after 800
     * ms.
     */
    public void notifyMapReleaseRecorder(long recordFinishDelay) {
        LogManager.getInstance().log(TAG, "notifyMapReleaseRecorder delayTime=" + recordFinishDelay);
        if (null != voiceEngine) {
            voiceEngine.cancel();
            if (null != recordSource) {
                recordSource.pause();
            }
        }
        if (null != voiceListener) {
            voiceListener.cancelListening();
        }
        if (null != recordSource) {
            VoiceStatistics.reportRecordState("notifyMapReleaseRecorder", RecordState.isOuterUseRecord);
            // Removing the pending task first means repeated calls restart the countdown instead
            // of queuing several releases.
            handler.removeCallbacks(releaseRecorderTask); // 清除前一个回调消息
            handler.postDelayed(releaseRecorderTask, recordFinishDelay + RecordConfig.getDelay());
        }
    }

    /**
     * Fetches hint phrases for the current page every time, unlike init, which skips pages already
     * cached.
     */
    public void startListeningOnCurrentPage() {
        final CommonParam param = buildPageParam();
        VoiceAssistantApiImpl.getInstance(context).getListeningContent(param, new ResultCallback<ListeningContent>() {
            @Override
            public void onSuccess(ListeningContent result) {
                LogManager.getInstance().log(NaviAssistManager.TAG, "assist ReadyToListening" + result.toString() + " param.curPage=" + param.curPage);
                HintPhrases.getInstance().putPhrases(param.curPage, result.texts);
            }

            @Override
            public void onFailure(IOException e) {
                LogManager.getInstance().log(NaviAssistManager.TAG, "assist ReadyToListening fail");
            }
        });
    }

    /**
     * Same as startListeningOnCurrentPage, but for a page named by the caller, so phrases can be
     * cached before that page is shown.
     */
    public void startListeningForPage(final String page) {
        final CommonParam commonParam = buildCommonParam(page);
        VoiceAssistantApiImpl.getInstance(context).getListeningContent(commonParam, new ResultCallback<ListeningContent>() {
            @Override
            public void onSuccess(ListeningContent result) {
                LogManager.getInstance().log(NaviAssistManager.TAG, "assist ReadyToListening" + result.toString() + " param.curPage=" + commonParam.curPage);
                HintPhrases.getInstance().putPhrases(commonParam.curPage, result.texts);
            }

            @Override
            public void onFailure(IOException e) {
                LogManager.getInstance().log(NaviAssistManager.TAG, "assist ReadyToListening fail");
            }
        });
    }

    public void setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    /**
     * 包内统一操作
     */
    public void initAndStart(RequestConfig requestConfig, FloatView2 viewCallback) {
        init(requestConfig, viewCallback, true);
    }

    /**
     * First trusts the active network's connected flag; only if that is false does it check the
     * active network's capabilities, where any listed transport or the validated capability
     * counts. A null context or a missing connectivity service gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (null == context) {
            LogManager.getInstance().log(TAG, "isNetWorkConnectedV2 but context is null");
            return false;
        }
        boolean isValid = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) SystemHook.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (null != netInfo && netInfo.isConnected()) {
                return true;
            }
            // 活动网络未连接时再按网络能力判断
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (null != networkCapabilities) {
                isValid = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return isValid;
    }

    /**
     * Code 2001 maps to the net-unavailable action and is not reported; any other code becomes
     * "exception" and is reported with the driver id or "nologin". For example,
     * executeException(2001, tip) plays tip with no failure report.
     */
    public void executeException(int errorCode, String skipTts) {
        changeState(State.PROCESSINTENT);
        LocalErrorActionResult actionResult = new LocalErrorActionResult();
        actionResult.errorCode = errorCode;
        if (errorCode == 2001) {
            actionResult.action = "exception_net_unavailable";
        } else {
            actionResult.action = "exception";
            VoiceStatistics.reportFailure(errorCode, driverInfo != null ? driverInfo.getDriverId() : "nologin");
        }
        actionResult.actionSkipTts = skipTts;
        LogManager.getInstance().log(TAG, "executeException result: " + actionResult.toString());
        executeResult(actionResult);//进行TTS播放动作
    }
}
