/*
 * Holds the static state for one verification session (application context, session parameters,
 * token, listeners, result callback) and builds service URLs, tracking parameters, uploaded logs
 * and localized strings from that state. A session ends through finishAndCallback, which records
 * the exit, shuts down and finishes the flow, then calls dispatchResult. dispatchResult either
 * lets a FlowHandler act first or goes straight to callbackResult, which resets per-session fields
 * and posts a CollectResult to the main thread. init must run before anything that reads
 * appContext, such as getSpStore or the localized string helpers. Only the log uploader and the
 * prefs store are created under a lock.
 */
package jalnovel;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import base.ConfigInitializer;
import base.SdkInitializer;
import base.SessionManager;
import base.SharedPrefsStore;
import base.ShutdownManager;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BizListener;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.report.OneSDKLogBeanForcarface;
import com.didi.safety.onesdk.report.OnesdkLogBean;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.dfbasesdk.logupload2.LogUploadManager;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import config.ConfigReader;

import device.DeviceUtils;

import env.ContextInitializer;

import frame.FrameCallback;

import hosts.HostFormatter;

import imageloader.ImageLoaderUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import results.OneAudioListener;
import results.ResultCallback;
import results.ResultCode;

import session.SessionController;

import threads.MainThreads;

public class JalnoVel {
    /**
     * Created lazily by getLogUploader with double-checked locking; volatile lets other threads
     * see the instance once it is published.
     */
    public static volatile LogUploadManager logUploader;
    /**
     * Set by init; isInitialized requires it, and getSpStore and the localized string helpers read
     * it, so they need init first.
     */
    public static Context appContext;
    /**
     * Cache of a context carrying param.locale, built by the first localized lookup and cleared by
     * callbackResult so the next session reads its own locale.
     */
    public static Context localizedContext;
    public static OneSdkParam param;
    public static String token;
    public static String clientId;
    public static int productType;
    public static String baseUrl;
    public static String apiBaseUrl;
    public static BizListener bizListener;
    public static boolean silentMode;
    public static boolean suppressToast;
    public static Gson gson;
    public static String sdkVersion;
    /**
     * -1 means no plan chosen; resetAlivePlan restores it. isGlobalFaceLiveness checks for 4 or
     * 10, callbackResult for 6, and buildTrackParams reports it for face flows.
     */
    public static int alivePlan = -1; //活体方案
    public static String cacheKey = null;
    public static long skipTime = -1;
    public static String processTypeCode;
    public static AUTHENTICATION_TYPE authType = AUTHENTICATION_TYPE.BIOMETRIC;
    public static JSONObject h5Params;
    /**
     * When non-null, dispatchResult hands the result to this handler instead of delivering it
     * directly.
     */
    public static FlowHandler flowHandler;
    /**
     * Consumed once: callbackResult clears it before posting the result.
     */
    public static ResultCallback callback;
    public static volatile SharedPrefsStore spStore;// 工具类，用于本地sp存储
    /**
     * Collects the text of the business log; finishAndCallback empties it at the end of every
     * session.
     */
    public static LogBuilder logBuilder = new LogBuilder();
    public static String videoEncodeSize, videoEncodeTime;
    /**
     * Cleared by callbackResult; isOneAudioProcessing reports it only while isInitialized holds.
     */
    public static AtomicBoolean mOneAudioProcessing = new AtomicBoolean(false);
    /**
     * Plain ArrayList with no locking; callbackResult notifies every entry, then clears the list.
     */
    public static List<OneAudioListener> mOneAudioListeners = new ArrayList<>();
    public static boolean debugMode = false;
    /**
     * Passed together with the token to the uploader's configureEncryption in setToken.
     */
    public static boolean encrypt = true;//默认开启加密

    static {
        // Keeps NaN and Infinity values, leaves HTML characters unescaped and pretty-prints the
        // output.
        gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .disableHtmlEscaping()
                .setPrettyPrinting()
                .create();
    }

    public static void setH5Params(JSONObject h5Params) {
        JalnoVel.h5Params = h5Params;
    }

    public static BuryPoint getBuryPoint() {
        // Builds a new BuryPoint on every call; when param is null the builder fields keep their
        // defaults.
        BuryPoint.Builder buryPointBuilder = new BuryPoint.Builder();
        if (param != null) {
            buryPointBuilder.oneId = param.oneId;
            buryPointBuilder.token = param.token;
            buryPointBuilder.bizCode = param.bizCode;
            buryPointBuilder.cardArray = param.cardArray;
        }
        return new BuryPoint(buryPointBuilder);
    }

    public static void setSilentMode(boolean silentMode) {
        JalnoVel.silentMode = silentMode;
    }

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void initConfig(Context context) {
        ConfigInitializer.init(ConfigReader.read(context));
    }

    public static void init(Context context) {
        // Keeps the application context rather than the passed one, so the static field does not
        // hold an Activity alive.
        appContext = context.getApplicationContext();
        ContextInitializer.init(context);
        DeviceUtils.init(context);
        SdkInitializer.init();
    }

    public static void setHost(String host) {
        // Stores the formatted host, but tracks the raw value the caller passed.
        baseUrl = HostFormatter.format(host);
        Map<String, Object> args = new HashMap<>();
        args.put("host_origin", host);
        Omega.trackEvent("pub_sstg_jalnovel_host_en", buildTrackParams(args));
    }

    public static void setApiBaseUrl(String apiBaseUrl) {
        if (!TextUtils.isEmpty(apiBaseUrl) && '/' != apiBaseUrl.charAt(apiBaseUrl.length() - 1)) {
            JalnoVel.apiBaseUrl = apiBaseUrl + "/";
        } else {
            JalnoVel.apiBaseUrl = apiBaseUrl;
        }
    }

    public static String getBaseUrl() {
        // Used whenever setHost has not stored a non-empty value.
        return TextUtils.isEmpty(baseUrl) ? "https://security.example/" : baseUrl;
    }

    public static String getApiBaseUrl() {
        return TextUtils.isEmpty(apiBaseUrl) ? getBaseUrl() : apiBaseUrl;
    }

    /**
     * Joins base and path with a single slash, assuming the base ends with one: "/v1/x" and "v1/x"
     * both give base + "v1/x". Returns null for a null or empty path.
     */
    public static String getApiUrl(String api) {
        if (TextUtils.isEmpty(api)) {
            return null;
        } else {
            if ('/' != api.charAt(0)) {
                return getApiBaseUrl() + api;
            }
            return getApiBaseUrl() + api.substring(1);
        }
    }

    /**
     * Same joining as getApiUrl, but always against getBaseUrl and never the API base.
     */
    public static String getBaseUrlFor(String api) {
        if (TextUtils.isEmpty(api)) {
            return null;
        } else {
            if ('/' != api.charAt(0)) {
                return getBaseUrl() + api;
            }
            return getBaseUrl() + api.substring(1);
        }
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        // Also forwards the token to the log uploader, creating the uploader on first use.
        JalnoVel.token = token;
        JalnoVel.getLogUploader().setToken(token);
        JalnoVel.getLogUploader().configureEncryption(token,encrypt);
    }

    public static String getClientId() {
        return clientId;
    }

    public static void setClientId(String clientId) {
        JalnoVel.clientId = clientId;
    }

    public static void setProcessTypeCode(String processTypeCode) {
        JalnoVel.processTypeCode = processTypeCode;
    }

    public static OneSdkParam getCurrentParam() {
        return param;
    }

    public static OneSdkParam getParam() {
        return param;
    }

    public static void setParam(OneSdkParam param) {
        JalnoVel.param = param;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static void setSdkVersion(String sdkVersion) {
        JalnoVel.sdkVersion = sdkVersion;
    }

    public static JSONObject getH5Params() {
        return h5Params;
    }

    public static boolean isInitialized() {
        // bizListener is nulled by callbackResult, so this turns false after each delivered result
        // until setBizListener is called again.
        return appContext != null && bizListener != null;
    }

    public static void resetAlivePlan() {
        JalnoVel.alivePlan = -1;
    }

    public static String getHost() {
        // Returns "" when either param or its host is null.
        return param == null ? "" : param.host == null ? "" : param.host;
    }

    public static void setCacheKey(String cacheKey) {
        JalnoVel.cacheKey = cacheKey;
    }

    public static String getCacheKey() {
        return cacheKey;
    }

    public static void setBizListener(BizListener listener) {
        bizListener = listener;
    }

    public static BizListener getBizListener() {
        return bizListener;
    }

    public static void setProductType(int productType) {
        JalnoVel.productType = productType;
    }

    public static int getProductType() {
        return productType;
    }

    public static AUTHENTICATION_TYPE getAuthType() {
        return authType;
    }

    public static void setAuthType(AUTHENTICATION_TYPE type) {
        JalnoVel.authType = type;
    }

    public static boolean isOneAudioProcessing() {
        return isInitialized() && mOneAudioProcessing.get();
    }

    public static CollectResult buildCollectResult(ResultCode code, JSONObject data) {
        int resultCode = code.code;
        String resultString = code.message;
        // biometric data changed: drop the stored info and report it as a global change
        if (100009 == resultCode || 100023 == resultCode) {
            // getSpStore needs appContext, so this branch requires init to have run.
            getSpStore().remove("biometric_info").apply();
            resultCode = ResultCode.GLOBAL_BIOMETRIC_CHANGED.code;
            resultString = ResultCode.GLOBAL_BIOMETRIC_CHANGED.message;
        }
        CollectResult collectResult = new CollectResult(resultCode, resultString, data);
        // Reports "0" when no process type code was set.
        collectResult.processType = TextUtils.isEmpty(processTypeCode) ? "0" : processTypeCode;
        collectResult.authenticationType = authType;
        return collectResult;
    }

    /**
     * Returns its argument so the call can be used inline; replaceFlowHandler does the same
     * without returning it.
     */
    public static FlowHandler setFlowHandler(FlowHandler flowHandler) {
        JalnoVel.flowHandler = flowHandler;
        return flowHandler;
    }

    public static void replaceFlowHandler(FlowHandler flowHandler) {
        JalnoVel.flowHandler = flowHandler;
    }

    public static void dispatchResult(final ResultCode code, final JSONObject data) {
        if (flowHandler == null) {
            callbackResult(code, data);
        } else {
            // The handler must run the given Runnable for the result to reach callbackResult; if
            // it never does, the caller's callback is never invoked.
            flowHandler.handle(code, data, new Runnable() {
                @Override
                public void run() {
                    // The handler is dropped before notifying, so a later dispatchResult goes
                    // straight to callbackResult.
                    setFlowHandler(null);
                    notifyResult(code, data);
                }
            });
        }
    }

    public static void finishWithResult(ResultCode code) {
        finishAndCallback(code, null);
    }

    public static void notifyResult(ResultCode code, JSONObject data) {
        callbackResult(code, data);
    }

    public static void setCallback(ResultCallback callback) {
        JalnoVel.callback = callback;
    }

    /**
     * The order is: session exit, business log, builder reset, shutdown, flow finish, success
     * handling, tracking, then dispatch. code must not be null: the null check applies only to the
     * log line, and code.code is read unguarded further down.
     */
    public static void finishAndCallback(ResultCode code, final JSONObject data) {
        SessionController.getInstance().onExit(code, getBuryPoint());
        if(isGlobalFaceLiveness()) {
            logBuilder.appendText("->exitAndCallbackBiz,")
                .appendText("code=").appendInt(code != null ? code.code : 0);
            String bizLog = logBuilder.toString();
            // keep only the last 51200 characters
            if(bizLog != null && bizLog.length() > 51200){
                // Example: a log of 60000 characters becomes substring(8800), which keeps its last
                // 51200 characters.
                bizLog = bizLog.substring(bizLog.length()-51200);
            }
            getBuryPoint().trackBizLog(bizLog);
        }
       // Runs whether or not the log was tracked, so each session starts with an empty builder.
       logBuilder.setLength(0);
        ShutdownManager.getInstance().shutdown();
        FlowManager manager = getFlowManager();
        if (manager == null) {
            // Without a live FlowManager, the exit is tracked from the last state and detail
            // stored statically on FlowManager.
            getBuryPoint().trackFlowExit(FlowManager.getLastState(), FlowManager.getLastDetail());
        } else {
            manager.finish();
        }
        if (ResultCode.SUCCESS.code == code.code) {
            if (!suppressToast) {
                ToastHelper.show(getAppContext(), getLocalizedString(R.string.safety_jalnovel_upload_success));
            }
            //清除设备认证检测次数
            if(param != null && param.bizType != null){
                // Runs on the work thread. The key joins the prefix and the bizType ordinal, so
                // ordinal 2 resets "enCalculationCount2".
                MainThreads.getWorkHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getSpStore().putInt("enCalculationCount"+getParam().bizType.ordinal(), 0).apply();
                    }
                });
            }
        }
        Map<String, Object> args = new HashMap<>();
        args.put("code", code.code);
        // Sends one event per card; the same map is reused, with ocr_type overwritten on each
        // pass. An empty card list sends no event at all.
        if (param != null && BIZ_TYPE.TYPE_OCR == param.bizType && null != param.cardArray) {
            for (int i = 0; i < param.cardArray.size(); i++) {
                args.put("ocr_type", param.cardArray.get(i));
                Omega.trackEvent("pub_sstg_jalnovel_ex", buildTrackParams(args));
            }
        } else if (param != null && BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == param.bizType) {
            // 1 when the flow fell back from BIOMETRIC to another authentication type, else 0.
            args.put("isDowngrade", AUTHENTICATION_TYPE.BIOMETRIC != authType ? 1 : 0);
            if (null != data) {
                // A failure reading subCode or subMessage leaves those keys out but still sends
                // the event.
                try {
                    if (data.has("subCode")) {
                        args.put("subCode", data.get("subCode"));
                    }
                    if (data.has("subMessage")) {
                        args.put("subMessage", data.get("subMessage"));
                    }
                } catch (Throwable e) {
                }
            }
            Omega.trackEvent("pub_sstg_jalnovel_ex", buildTrackParams(args));
        } else {
            Omega.trackEvent("pub_sstg_jalnovel_ex", buildTrackParams(args));
        }

        dispatchResult(code, data);
    }

    public static void callbackResult(ResultCode code, JSONObject data) {
        // Failure codes are tracked only in debug mode.
        if (debugMode && ResultCode.SUCCESS.code != code.code) {
            getBuryPoint().trackFailCode(code.code);
        }
        // Marks audio processing finished, then tells each waiting listener the run completed and
        // empties the list.
        mOneAudioProcessing.getAndSet(false);
        if (!mOneAudioListeners.isEmpty()) {
            for (OneAudioListener listener : mOneAudioListeners) {
                listener.onComplete();
            }
            mOneAudioListeners.clear();
        }
        mOneAudioProcessing.getAndSet(false);
        if (!mOneAudioListeners.isEmpty()) {
            for (OneAudioListener listener : mOneAudioListeners) {
                listener.onComplete();
            }
            mOneAudioListeners.clear();
        }
        // Pushes queued logs out before the session state below is reset.
        getLogUploader().flush();
        localizedContext = null;
        // Nulling the listener makes isInitialized return false until a new listener is set.
        bizListener = null;
        h5Params = null;
        SessionManager.getInstance().clear();
        if (callback != null) {
            CollectResult result = null;
            // Global biometric results go through buildCollectResult, which may remap the code and
            // sets process and authentication type; other flows pass the code through unchanged.
            if (param != null && BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == param.bizType) {
                result = buildCollectResult(code, data);
            } else {
                result = new CollectResult(code.code, code.message, data);
            }
            if (param != null) {
                result.setOneId(param.oneId);
            }
            // source is "1" only when productType and alivePlan are both 6, for example 6 and 6; 6
            // and 4 gives "0".
            if (productType == 6 && alivePlan == 6) {
                result.source = "1";
            } else {
                result.source = "0";
            }
            // The callback is captured, then cleared before posting, so a second callbackResult
            // before the post runs cannot deliver it twice. onResult runs on the main thread.
            final ResultCallback resultCallback = callback;
            final CollectResult collectResult = result;
            callback = null;
            MainThreads.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    resultCallback.onResult(collectResult);
                }
            });
        }
    }

    public static void initImageLoader() {
        ImageLoaderUtils.init(appContext);
    }

    /**
     * Common fields go in first, then the caller's entries, which override keys they share. Any
     * exception is swallowed and the map is returned as filled so far: if bizType is null,
     * ordinal() throws and later fields are missing. channel is always present.
     */
    public static Map<String, Object> buildTrackParams(Map<String, Object> params) {
        Map<String, Object> result = new HashMap<>();
        result.put("channel", "1");
        try {
            result.put("sdk_version", getSdkVersion());
            if (getCurrentParam() != null) {
                result.put("biz_code", getCurrentParam().bizCode);
                result.put("biz_type", getCurrentParam().bizType.ordinal());
                result.put("oneid", getCurrentParam().oneId);
                // alive_plan is added only for the two face business types.
                if (getCurrentParam().bizType == BIZ_TYPE.TYPE_FACE || getCurrentParam().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE) {
                    result.put("alive_plan", alivePlan);
                }
            }
            // Uses the context-taking device helpers when a context exists, else their no-argument
            // forms.
            if (getAppContext() != null) {
                result.put("model", DeviceUtils.getModel(getAppContext()));
                result.put("brand", DeviceUtils.getBrand(getAppContext()));
                result.put("os_version", DeviceUtils.getOsVersion(getAppContext()));
                result.put("app_version", DeviceUtils.getAppVersion(getAppContext()));
                result.put("package_name", DeviceUtils.getPackageName(getAppContext()));
            } else {
                result.put("model", DeviceUtils.getModel());
                result.put("brand", DeviceUtils.getBrand());
                result.put("os_version", DeviceUtils.getOsVersion());
                result.put("app_version", DeviceUtils.getAppVersion());
                result.put("package_name", DeviceUtils.getPackageName());
            }
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable t) {

        }
        return result;
    }

    public static void logEvent(OnesdkLogBean logBean) {
        logEventWithTag(null, logBean);
    }

    public static void logEventWithTag(String logTag, OnesdkLogBean logBean) {
        // Stamps the current time, then queues the bean, with the tag when it is non-empty.
        logBean.client_timestamp = System.currentTimeMillis();
        if (DeviceUtils.isDebuggable(getAppContext())) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n--------").append(logBean.eventid).append("-------------------------------------------");
            gson.toJson(logBean);
        }
        if (TextUtils.isEmpty(logTag)) {
            getLogUploader().addLog(logBean);
        } else {
            getLogUploader().addLogWithTag(logBean, logTag, null);
        }
    }

    //人脸识别端智能标准日志
    public static void logForcarface(OneSDKLogBeanForcarface logBean) {
        // Stamps the current time and queues the bean without a tag.
        logBean.client_timestamp = System.currentTimeMillis();
        if (DeviceUtils.isDebuggable(getAppContext())) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n--------").append(logBean.eventid).append("-------------------------------------------");
            gson.toJson(logBean);
        }
        getLogUploader().addLog(logBean);
    }

    public static LogBuilder getLogBuilder() {
        return logBuilder;
    }

    public static String getEncodedLogInfo() {
        // Returns the image loader info URL-encoded as UTF-8. On failure it tracks the exception
        // and returns its message, which may be null.
        try {
            return URLEncoder.encode(ImageLoaderUtils.getInfo(true), "UTF-8");
        } catch (Throwable e) {
            getBuryPoint().trackException(e.getMessage());
            return e.getMessage();
        }

    }

    public static String getLocalizedString(@StringRes int resId) {
        // With no param or no locale, uses the app's default resources. Otherwise it builds the
        // locale context once and reuses it until callbackResult clears it; any exception falls
        // back to the default resources.
        if (param == null || TextUtils.isEmpty(param.locale)) {
            return getAppContext().getResources().getString(resId);
        } else {
            try {
                if (localizedContext == null) {
                    Configuration resConfig = new Configuration(appContext.getResources().getConfiguration());
                    resConfig.setLocale(LocaleUtils.toLocale(getCurrentParam().locale));
                    localizedContext = appContext.createConfigurationContext(resConfig);
                }
                Context context = (localizedContext != null) ? localizedContext : getAppContext();
                return context.getResources().getString(resId);
            } catch (Throwable e) {
                return getAppContext().getResources().getString(resId);
            }
        }
    }

    public static String getLocalizedFormat(@StringRes int resId, Object... formatArgs) {
        // Unlike getLocalizedString, this reads getCurrentParam().locale without a null check, so
        // param must be set.
        if (TextUtils.isEmpty(getCurrentParam().locale)) {
            return getAppContext().getResources().getString(resId, formatArgs);
        } else {
            try {
                if (localizedContext == null) {
                    Configuration resConfig = new Configuration(appContext.getResources().getConfiguration());
                    resConfig.setLocale(LocaleUtils.toLocale(getCurrentParam().locale));
                    localizedContext = appContext.createConfigurationContext(resConfig);
                }
                return (localizedContext != null) ? localizedContext.getResources().getString(resId, formatArgs) : getAppContext().getResources().getString(resId, formatArgs);
            } catch (Throwable e) {
                e.printStackTrace();
                return getAppContext().getResources().getString(resId, formatArgs);
            }
        }
    }

    public static FlowManager getFlowManager() {
        return FlowManager.getInstance();
    }

    public static void processFrame(final byte[] data, final int frameEventId, final String frameScene,
                                    final FrameCallback callback) {
        // Without a FlowManager the frame is dropped and the callback gets STATE_EXCEPTION.
        if (getFlowManager() == null) {
            callback.onResult(ResultCode.STATE_EXCEPTION);
            return;
        }
        getFlowManager().processFrame(data, frameEventId, frameScene, callback);
    }

    public static LogUploadManager getLogUploader() {
        // Double-checked locking: the unlocked read skips the lock once the uploader exists, and
        // the second check stops two threads creating it.
        if (logUploader == null) {
            synchronized (JalnoVel.class) {
                if (logUploader == null) {
                    logUploader = new LogUploadManager(null);
                }
            }
        }
        return logUploader;
    }

    public static SharedPrefsStore getSpStore() {
        if (spStore == null) {
            synchronized (JalnoVel.class) {
                if (spStore == null) {
                    // Creates the prefs file "jalnovel_sp" from getAppContext, so init must have
                    // run first.
                    spStore = new SharedPrefsStore(getAppContext(), "jalnovel_sp");
                }
            }
        }
        return spStore;
    }

    public static void uploadLogFile(String logPath) {
        getLogUploader().uploadLogFile(logPath);
    }


    public static boolean isSilentMode() {
        return silentMode;
    }



    public static void setSuppressToast(boolean suppressToast) {
        JalnoVel.suppressToast = suppressToast;
    }

    public static boolean isCameraPermissionBackloaded() {
        // false when no param is set.
        return param != null && param.cameraPermissionBackloaded;
    }

    /**
     * Global face flow with alive plan 4 or 10, only when switched on in Apollo.
     */
    public static boolean isGlobalFaceLiveness(){
        if(!ApolloHolder.isBizLogEnabled()){
            return false;
        }
        if(param != null && BIZ_TYPE.TYPE_GLOBAL_FACE == param.bizType){
            // Any other plan, including the reset value -1, returns false.
            return 4 == alivePlan || 10 == alivePlan;
        }
        return false;
    }

    /**
     * Wraps a StringBuffer, whose appends are synchronized; each append returns the builder so
     * calls can be chained.
     */
    public static class LogBuilder {
        public StringBuffer buffer = new StringBuffer();

        public LogBuilder appendBoolean(boolean value) {
            buffer.append(value);
            return this;
        }

        public LogBuilder appendInt(int value) {
            buffer.append(value);
            return this;
        }

        public LogBuilder appendFloat(float value) {
            buffer.append(value);
            return this;
        }

        public LogBuilder appendLong(long value) {
            buffer.append(value);
            return this;
        }

        public LogBuilder appendText(CharSequence text) {
            // Text longer than two characters that starts with "->" opens a new line with a
            // timestamp: "->exitAndCallbackBiz," becomes "\n-><time>, exitAndCallbackBiz,".
            // Shorter text or other text is appended unchanged, and a null is appended as "null".
            if (text != null && text.length() > 2 && '-' == text.charAt(0) && '>' == text.charAt(1)) {
                SimpleDateFormat format = null;
                String dateStr = null;
                try {
                    format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    dateStr = format.format(new Date());
                    buffer.append("\n->");
                    buffer.append(dateStr);
                    buffer.append(", ");
                    buffer.append(text.subSequence(2, text.length()));
                } catch (Throwable e) {
                    // If date formatting throws, epoch milliseconds stand in for the formatted
                    // time.
                    buffer.append("\n->");
                    buffer.append(System.currentTimeMillis());
                    buffer.append(", ");
                    buffer.append(text.subSequence(2, text.length()));
                }
            } else {
                buffer.append(text);
            }
            return this;
        }

        public void setLength(int newLength) {
            // finishAndCallback calls this with 0 to empty the buffer.
            buffer.setLength(newLength);
        }

        @NonNull
        @Override
        public String toString() {
            return buffer.toString();
        }
    }
}
