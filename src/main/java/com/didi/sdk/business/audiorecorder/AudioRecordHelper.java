/*
 * Keeps one shared instance that sets up call recording and drives recording of the latest order.
 * requestInit queues success callbacks and lets only one initialization run at a time, using the
 * flags in recordState. When initialization finishes, it prepares the recorders, registers itself
 * for the serving-page-finished broadcast, registers the call-state listener, notifies the queued
 * callbacks, and starts recording if an order is already being served. startRecord, pauseRecord,
 * stopRecord and performOnExitServingPage act on latestOrderRecorder only while recordState
 * reports recording. Every public accessor except getAudioRecordConfig first checks DegradeSwitch,
 * so callers must cope with null or false results.
 */
package com.didi.sdk.business.audiorecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.PermissionTypes;
import com.didi.sdk.business.api.RecordResults;
import com.didi.sdk.business.api.RecordServiceProvider;
import com.didi.sdk.business.api.serving.OrderServingResult;
import com.didi.sdk.business.api.serving.OrderServingService;
import com.didi.sdk.business.audiorecorder.guardview.GuardViewController;
import com.didi.sdk.business.audiorecorder.recorder.PermissionChecker;
import com.didi.sdk.business.audiorecorder.recorder.RecordEngine;
import com.didi.sdk.business.audiorecorder.recorder.RecordInitializer;
import com.didi.sdk.business.audiorecorder.recorder.RecordState;
import com.didi.sdk.business.audiorecorder.recorder.Recorder;
import com.didi.sdk.business.audiorecorder.utils.AudioUtils;
import com.didi.sdk.business.audiorecorder.utils.TrackUtil;
import com.didi.sdk.foundation.tools.ReceiverUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AudioRecordHelper extends BroadcastReceiver {

    private static final String TAG = "AudioRecordHelper -> ";

    private static final AudioRecordHelper INSTANCE = new AudioRecordHelper();

    private final RecordState recordState = new RecordState();

    private final RecordInitializer recordInitializer = new RecordInitializer();

    /**
     * Callbacks waiting for initialization to finish. The copy-on-write set lets callers add
     * entries while the init callback iterates over them, and it stores the same callback instance
     * only once.
     */
    private final Set<RecordServiceProvider.SuccessCallback> pendingCallbacks = new CopyOnWriteArraySet<>();

    private final PermissionChecker permissionChecker = new PermissionChecker();

    private final Recorder recorder = new Recorder();

    private final GuardViewController guardViewController = new GuardViewController();

    private final LatestOrderRecorder latestOrderRecorder = new LatestOrderRecorder(recorder);

    private AudioRecordHelper() {
        AudioUtils.log(RecordEngine.Worker.class.getName());
    }

    public static AudioRecordHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "onReceive", false)) {
            return;
        }
        String action = intent.getAction();
        // Only the serving-page-finished action is handled. If the extra is missing, the order
        // counts as not pre-finished.
        if (TextUtils.equals(action, "action_order_serving_activity_finished")) {
            boolean isOrderPreFinished = intent.getBooleanExtra("isOrderPreFinished", false);
            performOnExitServingPage(isOrderPreFinished);
        }
    }

    public void requestInit(RecordServiceProvider.SuccessCallback callback) {
        // When recording is already active, the callback succeeds at once and is not queued.
        if (recordState.isRecording()) {
            if (callback != null) {
                callback.onSuccess(RecordResults.success());
            }
            return;
        }
        // The callback is queued before the in-progress check, so a second caller during
        // initialization is still notified when the first initialization completes.
        pendingCallbacks.add(callback);
        if (recordState.isInitializing()) {
            return;
        }
        // The flag is set before init starts, so overlapping calls return at the check above
        // instead of starting a second initialization.
        recordState.startInitializing();
        AudioUtils.log(TAG, "start init");
        recordInitializer.init(new RecordInitializer.InitCallback() {
            @Override
            public void onInit(RecordServiceProvider.AudioRecordConfig config) {
                // The initializing flag is cleared first, so a later requestInit is no longer held
                // in the queue by a finished run.
                recordState.clearInitializing();
                recordState.setInitialized();
                if (DegradeSwitch.isDegraded("CallStateReceiver", "register", false)) {
                    return;
                }
                // Both recorders are prepared before the receivers are registered and before
                // callbacks fire, so a callback or broadcast that starts recording finds them
                // ready.
                recorder.prepare();
                latestOrderRecorder.prepare();
                ReceiverUtils.registerReceiver(AudioRecordHelper.this, "action_order_serving_activity_finished");
                CallStateReceiver.register();
                AudioUtils.log("AudioRecordHelper init succeed");
                TrackUtil.trackRecordEventWithParam(2, null);
                notifyCallbacks();
                if (OrderServingService.getInstance().isServing()) {
                    // 如果已处于订单服务中, 这里就开始录制最近的订单
                    latestOrderRecorder.start();
                }
            }

            private void notifyCallbacks() {
                // The loop walks a snapshot of the set. Null entries are skipped, and the set is
                // cleared afterwards so each queued callback is notified once.
                for (RecordServiceProvider.SuccessCallback callback : pendingCallbacks) {
                    if (callback != null) {
                        callback.onSuccess(RecordResults.success());
                    }
                }
                pendingCallbacks.clear();
            }
        });
    }

    public RecordState getRecordState() {
        // This uses the same degrade key as getGuardViewController, so both return null together.
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "getRecordFlags")) {
            return null;
        }
        return recordState;
    }

    public RecordServiceProvider.AudioRecordConfig getAudioRecordConfig() {
        return recordInitializer.getConfig();
    }

    public GuardViewController getGuardViewController() {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "getRecordFlags")) {
            return null;
        }
        return guardViewController;
    }

    public PermissionChecker getPermissionChecker() {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "getPermissionChecker")) {
            return null;
        }
        return permissionChecker;
    }

    public Recorder getRecorder() {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "getRecorder")) {
            return null;
        }
        return recorder;
    }

    /**
     * 最近一次录制的订单
     */
    public OrderServingResult.ServingRecord getLatestOrder() {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "getLatestOrder")) {
            return null;
        }
        return latestOrderRecorder.servingRecord;
    }

    public boolean isLatestOrderRecordEnable() {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "isLatestOrderRecordEnable")) {
            return false;
        }
        // Both conditions must hold: the state must allow latest-order recording, and AudioUtils
        // must accept the current serving record.
        return recordState.isLatestOrderAllowed() && AudioUtils.canRecordOrder(latestOrderRecorder.servingRecord);
    }

    public boolean isRecording() {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "isRecording")) {
            return false;
        }
        // Both the shared state flag and the recorder itself must report recording.
        return recordState.isRecording() && recorder.isRecording();
    }

    public void startRecord() {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "startRecord")) {
            return;
        }
        // A call in progress is only tracked here and does not block the start.
        if (CallStateReceiver.isCalling()) {
            TrackUtil.trackRecordEventWithParam(9, "11");
        }
        if (recordState.isRecording()) {
            latestOrderRecorder.start();
        } else {
            // When recording is not active, recording starts only after initialization reports
            // success, through the queued callback.
            getInstance().requestInit(provider -> onProviderReady(provider));
        }
    }

    private void onProviderReady(RecordServiceProvider provider) {
        latestOrderRecorder.start();

    }

    public void pauseRecord() {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "pauseRecord")) {
            return;
        }
        // This is a no-op unless the shared state reports recording. stopRecord below follows the
        // same rule.
        if (recordState.isRecording()) {
            latestOrderRecorder.pause();
        }
    }

    public void stopRecord() {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "stopRecord")) {
            return;
        }
        if (recordState.isRecording()) {
            latestOrderRecorder.stop();
        }
    }

    /**
     * 离开服务页面的时候触发
     */
    public void performOnExitServingPage(boolean isOrderPreFinished) {
        if (DegradeSwitch.isDegraded("AudioRecordHelper", "performOnExitServingPage", false)) {
            return;
        }
        AudioUtils.log(TAG, "performOnExitServingPage");
        PermissionTypes.Request request = PermissionService.getInstance().getRequest();
        request.setType(request.getType());
        if (recordState.isRecording()) {
            // The recorder is stopped before it receives the exit notice, so the exit handling
            // sees a stopped recording.
            latestOrderRecorder.stop();
            latestOrderRecorder.onExitServingPage(isOrderPreFinished);
        }
    }

}
