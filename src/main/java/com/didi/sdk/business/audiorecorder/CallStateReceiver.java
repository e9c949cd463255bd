/*
 * Pauses call recording while the phone rings or a call is active, and resumes it after hang-up.
 * Call-state changes arrive through a shared PhoneStateListener and through phone-state
 * broadcasts. Both feed the same handler, which ignores repeats by comparing against
 * lastCallState. The ringing and off-hook actions are posted with a 200 ms delay and cancelled on
 * idle, so a call that ends quickly does not pause recording. wasRecordingBeforeCall links pausing
 * to resuming: only a pause caused by a call leads to a resume at idle. Dialing out stops voice
 * playback and records a tracking event.
 */
package com.didi.sdk.business.audiorecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.PlayController;
import com.didi.sdk.business.api.PlayTaskManager;
import com.didi.sdk.business.audiorecorder.utils.AudioUtils;
import com.didi.sdk.business.audiorecorder.utils.TrackUtil;
import com.didi.sdk.tools.utils.HandlerUtils;
import com.peltelin.driver.util.SystemServiceUtil;
import com.didi.sdk.foundation.tools.ReceiverUtils;

public class CallStateReceiver extends BroadcastReceiver {

    private static final String TAG = "CallStateReceiver -> ";

    private static final int IDLE_STATE = TelephonyManager.CALL_STATE_IDLE;

    private static final long RING_DELAY_MS = 200L; // 状态变化后延迟 200 ms 再处理

    /**
     * This is the last state the listener handled, shared by the listener and by broadcasts. It
     * starts as idle.
     */
    private static int lastCallState;

    /**
     * This is set when a ring or an answered call paused recording, and it is read and cleared
     * when the call goes idle.
     */
    private static boolean wasRecordingBeforeCall;

    private static final Runnable ringingRunnable = new Runnable() {
        @Override
        public void run() {
            performOnRinging();
        }
    };

    private static final Runnable offhookRunnable = new Runnable() {
        @Override
        public void run() {
            performOnOffhook();
        }
    };

    /**
     * There is one listener for the whole class. Every receiver instance registers this same
     * object.
     */
    private static final PhoneStateListener phoneStateListener;

    static {
        // resetState uses the two runnables, so their declarations must stay above this static
        // block. Otherwise removeTask would receive null.
        resetState();
        phoneStateListener = new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // The same state can arrive from both the listener and a broadcast, and repeats
                // are dropped here.
                if (state == lastCallState) {
                    return;
                }
                // 去重
                AudioUtils.log(TAG, "onCallStateChanged: state = " + state, ", old state = " + lastCallState);
                lastCallState = state;
                switch (state) {
                    case IDLE_STATE: // 挂断电话后会触发
                    // Any state that is not recognized is handled as idle.
                    default:
                        // Cancelling both pending actions means a ring that ends within 200 ms
                        // never pauses recording.
                        HandlerUtils.removeTask(ringingRunnable); // 防止来电被迅速挂断时, ringingRunnable 仍暂停录音
                        HandlerUtils.removeTask(offhookRunnable);
                        performOnIdle();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK: // 接听电话后会触发
                        HandlerUtils.postDelayed(offhookRunnable, RING_DELAY_MS);
                        break;
                    case TelephonyManager.CALL_STATE_RINGING: // 只是来电时会触发
                        HandlerUtils.postDelayed(ringingRunnable, RING_DELAY_MS);
                        break;
                }
            }

        };
    }

    public CallStateReceiver() {
        // Constructing a receiver also attaches the shared listener to the telephony service.
        TelephonyManager tm = (TelephonyManager) SystemServiceUtil.getSystemService(ContextProviderService.getInstance().getContext(), Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                // Any earlier registration of the listener is cleared before it is registered
                // again. Each step has its own try, so a failure in the first still lets the
                // second run.
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                AudioUtils.log(TAG + "\u6e05\u9664\u6240\u6709\u7535\u8bdd\u76d1\u542c \u5931\u8d25\uff01", e);
            }
            try {
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                AudioUtils.log(TAG + "\u6ce8\u518c\u901a\u8bdd\u72b6\u6001\u76d1\u542c \u5931\u8d25\uff01", e);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An outgoing call is handled apart from the state flow. It stops voice broadcasts and
        // playback, then only records a tracking event.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            PlayTaskManager.getInstance().stopAll("Stop All PlayTask while calling. 1"); // 停止语音播报

            PlayController.getInstance().stopPlay(); // 停止语音播放

            performOnDial();
            return;
        }

        TelephonyManager tm = (TelephonyManager) SystemServiceUtil.getSystemService(ContextProviderService.getInstance().getContext(), Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // For a phone-state broadcast, the current state goes through the listener so that
            // duplicate removal and delays apply.
            phoneStateListener.onCallStateChanged(tm.getCallState(), null);
        }

    }

    public static void resetState() {
        wasRecordingBeforeCall = false;
        lastCallState = IDLE_STATE;
        // 取消待执行的状态处理
        HandlerUtils.removeTask(ringingRunnable);
        HandlerUtils.removeTask(offhookRunnable);
    }

    /**
     * return true if is calling state, or return false
     */
    public static boolean isCalling() {
        TelephonyManager tm = (TelephonyManager) SystemServiceUtil.getSystemService(ContextProviderService.getInstance().getContext(), Context.TELEPHONY_SERVICE);
        // The last handled state is used when the service is unavailable or getCallState throws.
        int state = lastCallState;
        if (tm != null) {
            try {
                state = tm.getCallState();
                AudioUtils.log(TAG, "isCalling state = " + state);
            } catch (Exception ignored) {
            }
        }
        // Both ringing and off-hook count as calling. For example, state OFFHOOK returns true and
        // state IDLE returns false.
        return (state == TelephonyManager.CALL_STATE_OFFHOOK) || (state == TelephonyManager.CALL_STATE_RINGING);
    }

    // ================================================================
    //                          Actions
    // ================================================================

    private static void performOnDial() {
        boolean isRecording = AudioRecordHelper.getInstance().isRecording();
        AudioUtils.log(TAG, "performOnDial: isRecording = " + isRecording, ", sIsRecording = " + wasRecordingBeforeCall);
        TrackUtil.trackRecordEventWithExtra(8, "2", isRecording ? "1" : "0");
    }

    private static void performOnIdle() {
        AudioUtils.log(TAG, "performOnIdle: sIsRecording = " + wasRecordingBeforeCall);
        // Recording resumes only if a call paused it, and the flag is cleared first so a repeated
        // idle does not resume again.
        if (wasRecordingBeforeCall) { // 仅当因通话暂停了录音时才恢复
            wasRecordingBeforeCall = false;
            resumeRecordForCall();
        }
        TrackUtil.trackRecordEventWithExtra(8, "4", wasRecordingBeforeCall ? "1" : "0");
    }

    private static void performOnOffhook() {
        boolean isRecording = AudioRecordHelper.getInstance().isRecording();
        AudioUtils.log(TAG, "performOnOffhook: isRecording = " + isRecording);
        if (isRecording) {
            // Off-hook only ever sets the flag to true, so a flag set during ringing survives
            // answering the call.
            wasRecordingBeforeCall = true;
            pauseRecordForCall();
        }
        TrackUtil.trackRecordEventWithExtra(8, "3", isRecording ? "1" : "0");
    }

    private static void performOnRinging() {
        boolean isRecording = AudioRecordHelper.getInstance().isRecording();
        AudioUtils.log(TAG, "performOnRinging: isRecording = " + isRecording);
        // Ringing overwrites the flag with the current recording state.
        wasRecordingBeforeCall = isRecording;
        if (isRecording) {
            pauseRecordForCall();
        }
        TrackUtil.trackRecordEventWithExtra(8, "1", isRecording ? "1" : "0");
    }

    private static void pauseRecordForCall() {
        AudioRecordHelper.getInstance().pauseRecord();
    }

    private static void resumeRecordForCall() {
        // Resuming goes through startRecord, which may run initialization first when the shared
        // state is not recording.
        AudioRecordHelper.getInstance().startRecord();
    }

    // ================================================================
    //                          Register
    // ================================================================

    public static void register() {
        if (DegradeSwitch.isDegraded("CallStateReceiver", "register")) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        // 通话状态
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        //Dial listen
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        // The highest priority lets this receiver handle ordered call broadcasts before
        // lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        // Each call creates a new receiver, and its constructor registers the shared listener
        // again.
        ReceiverUtils.registerReceiver(new CallStateReceiver(), filter);
    }

}
