/*
 * Wraps a speech client for voice wake-up and recognition, translating its status events into
 * VoiceCallback calls. The constructor builds the client and a listener that closes over the
 * callback; start and startWakeUp hand that listener plus a parameter map enriched with user id
 * and city to the client. Every other public method does nothing when client creation failed and
 * client stayed null.
 */
package app.voice;

import android.content.Context;
import android.content.Intent;

import com.didi.map.sdk.assistant.recordsource.RecordSource;
import com.xiaoju.didispeech.client.DriverSpeechListener;
import com.xiaoju.didispeech.client.DriverSpeechServer;
import com.xiaoju.didispeech.factory.AssistantClient;

import app.audiofocus.FeatureToggle;

import account.UserInfoProvider;

import u5.LogManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VoiceAssistant extends VoiceAssistantBase {
    public static final String TAG = "DidiVoiceAssistant";
    /**
     * Built once in the constructor and passed to every start call, so all sessions report to the
     * same callback.
     */
    public DriverSpeechListener listener;
    public AssistantClient client;

    public VoiceAssistant(final Context context, final VoiceCallback callback) {
        try {
            // Created before the listener, so an exception here leaves both fields null.
            client = DriverSpeechServer.getInstance(context.getApplicationContext()).createClient("mapClient");
            listener = new DriverSpeechListener() {
                @Override
                public Intent configCallBack() {
                    Intent intent = new Intent();
                    // The feature toggle picks between the two pid values; app_param is always an
                    // empty JSON object.
                    if (FeatureToggle.isEnabled()) {
                        intent.putExtra("pid", 27001);
                    } else {
                        intent.putExtra("pid", 27000);
                    }
                    intent.putExtra("app_param", new JSONObject().toString());
                    return intent;
                }

                @Override
                public void onEventStatusChange(int eventCode, Object result) {
                    // With no callback every status event is dropped, including the ones that
                    // would be logged.
                    if (callback == null) {
                        return;
                    }
                    switch (eventCode) {
                        case 1001:
                            LogManager.getInstance().log(TAG, "Asr_Status_Ready: " + eventCode);
                            callback.onReady();
                            break;
                        case 2002:
                            callback.onWakeUp();
                            break;
                        case 1003:
                            // Volume events must carry a Float result, since it is cast before
                            // being passed on.
                            callback.onVolumeChanged((Float) result);
                            break;
                        case 1005:
                            LogManager.getInstance().log(TAG, "Asr_Status_Record_End: " + eventCode);
                            callback.onRecordEnd();
                            break;
                        case 1007:
                            LogManager.getInstance().log(TAG, "Asr_Status_Results: " + eventCode);
                            callback.onResult(result);
                            break;
                        case 1006:
                            callback.onPartialResult(result);
                            break;
                        // Codes other than the six listed are ignored.
                        default:
                            break;
                    }
                }

                @Override
                public void onError(int i, Object result) {
                    if (callback != null) {
                        callback.onError(i);
                    }
                }
            };
        } catch (Exception e) {
            // 创建失败时client为null，后续调用均会跳过
        }
    }

    @Override
    public void cancel() {
        if (client != null) {
            LogManager.getInstance().log(TAG, "cancelVA");
            client.cancel();
        }
    }

    @Override
    public void release() {
        if (client != null) {
            LogManager.getInstance().log(TAG, "unInitVA");
            client.release();
        }
    }

    /**
     * Mutates the caller's map in place, overwriting any existing uid or urbo entries; a null map
     * is skipped.
     */
    public final void addUserParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        params.put("uid", UserInfoProvider.getInstance().getUserInfo().getUserId());
        params.put("urbo", UserInfoProvider.getInstance().getUserInfo().getCityId());
    }

    @Override
    public void startWakeUp(Map<String, Object> params) {
        if (client != null) {
            // A null map is replaced so the user params and mic flag can still be added.
            if (params == null) {
                params = new HashMap<>();
            }
            addUserParams(params);
            boolean extRecord = RecordSource.isOuterRecording();
            // When RecordSource reports outer recording, useMic is set to false for this session.
            if (extRecord) {
                params.put("useMic", false);
            }
            LogManager.getInstance().log(TAG, "wakeUpVA outerrecording=" + extRecord);
            // Wake-up goes through startAsr while start uses client.start, both with the shared
            // listener.
            client.startAsr(listener, params);
        }
    }

    @Override
    public void start(Map<String, Object> params) {
        if (client != null) {
            if (params == null) {
                params = new HashMap<>();
            }
            addUserParams(params);
            boolean extRecord = RecordSource.isOuterRecording();
            LogManager.getInstance().log(TAG, "startVA outerrecording=" + extRecord);
            // Same mic rule as startWakeUp, but logged before the flag is added.
            if (extRecord) {
                params.put("useMic", false);
            }
            client.start(listener, params);
        }
    }

    @Override
    public void stop() {
        if (client != null) {
            LogManager.getInstance().log(TAG, "stopVA");
            client.stop();
        }
    }
}
