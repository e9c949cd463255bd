/*
 * Static entry point that sets up the verification SDK, holds process-wide settings in static
 * fields and starts verification runs through SafetyBridge. initSdk prepares the context, the SDK
 * and the bridge. initWithCardConfig and initWithConfig also store the SafetyConfig that
 * isInitialized and getCardConfigValue depend on. A run starts either from Params via startVerify
 * or from a CardConfig via verifyWithCardConfig, which flattens the config to JSON. Messages reach
 * the app through the listener stored by setMessageListener and forwarded by dispatchMessage.
 */
package safety.card;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import appcontext.ContextInitializer;

import bridge.SafetyBridge;

import callback.VerifyCallback2;
import callback.VerifyResult;

import com.didi.onehybrid.FusionEngine;
import com.didi.safety.god.fusion.SafetyGodModule;

import util.ParamChecker;
import util.SdkInitializer;
import util.DebugSwitch;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyEntry {
    public static final int SAFETY_STYLE_KF = 1;
    public static final int SAFETY_STYLE_HH = 4;

    /**
     * Null until initWithCardConfig or initWithConfig runs, and isInitialized tests exactly this.
     * Calling initWithUrl or initSdk alone leaves the SDK reported as not initialized.
     */
    public static config.SafetyConfig cardConfig;
    public static config.MessageListener messageListener;
    public static String clientAppInfo;
    public static String customUrl;
    /**
     * Written only by initWithConfig, so it stays 0 otherwise. It is separate from Params.style
     * and CardConfig.style.
     */
    public static int customStyle;
    public static String cameraPermissionTips;

    public static void setCameraPermissionTips(String tips) {
        cameraPermissionTips = tips;
    }

    /**
     * Plain holder for the settings of one startVerify run. The fields are public, so they can
     * also change without the setters or ParamsBuilder.
     */
    public static class Params {
        public String appKey;
        public String cameraPermissionHint;
        public String sessionId;
        public String userId;
        public String bizName;
        public int style;
        public int retryCount = 0;
        public boolean screenRecordEnabled;
        public String language;

        public Params() {
            super();
        }

        public String getLanguage() {
            return language;
        }

        public boolean isScreenRecordEnabled() {
            return screenRecordEnabled;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getCameraPermissionHint() {
            return cameraPermissionHint;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getUserId() {
            return userId;
        }

        public String getBizName() {
            return bizName;
        }

        public int getStyle() {
            return style;
        }

        public int getRetryCount() {
            return retryCount;
        }
    }

    /**
     * Passes isInitialized() to ParamChecker before reading cardConfig, so callers must have run
     * initWithCardConfig or initWithConfig first.
     */
    public static String getCardConfigValue() {
        ParamChecker.check(isInitialized(), "clientAppInfo==null!!!");
        return cardConfig.getCardConfig();
    }

    /**
     * Wraps the single Params created in the constructor. Every setter changes that same object,
     * and getParams returns it without copying, so setter calls made after getParams also change
     * the Params already handed out.
     */
    public static class ParamsBuilder {
        public Params params;

        public Params getParams() {
            return params;
        }

        public ParamsBuilder() {
            params = new Params();
        }

        public ParamsBuilder setScreenRecordEnabled(boolean screenRecordEnabled) {
            params.screenRecordEnabled = screenRecordEnabled;
            return this;
        }

        public ParamsBuilder setSessionId(String sessionId) {
            params.sessionId = sessionId;
            return this;
        }

        public ParamsBuilder setCameraPermissionHint(String cameraPermissionHint) {
            params.cameraPermissionHint = cameraPermissionHint;
            return this;
        }

        public ParamsBuilder setBizName(String bizName) {
            params.bizName = bizName;
            return this;
        }

        public ParamsBuilder setUserId(String userId) {
            params.userId = userId;
            return this;
        }

        public ParamsBuilder setStyle(int style) {
            params.style = style;
            return this;
        }

        public ParamsBuilder setAppKey(String appKey) {
            params.appKey = appKey;
            return this;
        }

        public ParamsBuilder setRetryCount(int retryCount) {
            params.retryCount = retryCount;
            return this;
        }

        public ParamsBuilder setLanguage(String language) {
            params.language = language;
            return this;
        }
    }

    public interface ResultCallback {
        void onResult(VerifyResult verifyResult);
    }

    /**
     * Stores the URL before initSdk, so the URL is already set while the SDK starts. This path
     * never sets cardConfig.
     */
    public static void initWithUrl(Context applicationContext, String url) {
        SafetyEntry.customUrl = url;
        initSdk(applicationContext);
    }

    public static void startVerify(Params params, ResultCallback resultCallback) {
        SafetyBridge.verify(params, resultCallback, false, "1");
    }

    /**
     * Sets customStyle and customUrl before initialization, then initWithCardConfig runs initSdk
     * and stores the config. Calling it again overwrites all three static fields.
     */
    public static void initWithConfig(Context applicationContext, @NonNull config.SafetyConfig safetyConfig, String url, int style) {
        customStyle = style;
        SafetyEntry.customUrl = url;
        initWithCardConfig(applicationContext, safetyConfig);
    }

    /**
     * initSdk runs before the config is stored. If initSdk throws, cardConfig keeps its previous
     * value, so this call does not make isInitialized return true.
     */
    public static void initWithCardConfig(Context applicationContext, @NonNull config.SafetyConfig safetyConfig) {
        initSdk(applicationContext);
        SafetyEntry.cardConfig = safetyConfig;
    }

    public static void setClientAppInfo(String str) {
        SafetyEntry.clientAppInfo = str;
    }

    /**
     * Runs four steps in a fixed order. It hands the application context to ContextInitializer,
     * starts SdkInitializer, passes SafetyGodModule.class to FusionEngine under the name
     * "SafetyGodModule", and then initializes SafetyBridge with the same context.
     */
    @Deprecated
    public static void initSdk(Context applicationContext) {
        ContextInitializer.init(applicationContext);
        SdkInitializer.init();
        FusionEngine.hundredtwelvefsguq("SafetyGodModule", SafetyGodModule.class);
        SafetyBridge.init(applicationContext);
    }

    public static String getClientAppInfo() {
        return clientAppInfo;
    }

    public static boolean isInitialized() {
        return cardConfig != null;
    }

    /**
     * Keeps the listener in a static field for dispatchMessage and also passes it to SafetyBridge,
     * so both paths use the same instance. A later call replaces it for both.
     */
    public static void setMessageListener(@NonNull config.MessageListener messageListener) {
        SafetyEntry.messageListener = messageListener;
        SafetyBridge.setMessageListener(messageListener);
    }

    public static void verifyWithCardConfig(@NonNull Context context, @NonNull CardConfig cardConfig, @NonNull VerifyCallback2 verifyCallback2) {
        if (context == null) {
            if (DebugSwitch.isEnabled()) {
                throw new NullPointerException(" context should not be null");
            }
            return;
        }
        if (cardConfig == null) {
            if (DebugSwitch.isEnabled()) {
                throw new NullPointerException(" config should not be null");
            }
            return;
        }
        // Android's JSONObject.put removes the key when the value is null. An unset keeperId,
        // token, cardArray, debugEnv or cameraPermissionInstructions is therefore absent from the
        // JSON rather than null. A default config yields bizCode 0, style 0, debug false and
        // enableScreenRecord false.
        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("keeperId", cardConfig.getKeeperId());
            jsondata.put("bizCode", cardConfig.getBizCode());
            jsondata.put("token", cardConfig.getToken());
            jsondata.put("cardArray", cardConfig.getCardArray());
            jsondata.put("debug", cardConfig.isDebug());
            jsondata.put("debugEnv", cardConfig.getDebugEnv());
            jsondata.put("style", cardConfig.getStyle());
            jsondata.put("enableScreenRecord", cardConfig.isEnableScreenRecord());
            jsondata.put("cameraPermissionInstructions", cardConfig.getCameraPermissionInstructions());
            jsondata.put("cameraPermissionBackloaded", cardConfig.isCameraPermissionBackloaded() ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SafetyBridge.verifyWithJson(jsondata, verifyCallback2, false, "1");
    }

    public static void logDebug(String str) {
    }

    /**
     * Drops the message when no listener is set, or when the string is null or empty, since
     * TextUtils.isEmpty covers both cases. Otherwise the message goes straight to the listener on
     * the caller's thread.
     */
    public static void dispatchMessage(String str) {
        if (messageListener == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        messageListener.onMessage(str);
    }
}
