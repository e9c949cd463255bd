/*
 * Extends the Kefu-backed service so that incoming messages are not handled while audio is
 * recording: the message is held, recording is paused, and the message is handled once recording
 * stops, with recording resumed on the next onResume. Recording state is tracked from
 * HybridSpiDepsApi events through audioRecordListener, which the constructor registers and which
 * is removed either on the activity's ON_DESTROY or in onDestroy.
 */
package com.didi.sdk.foundation.hybrid.customer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;

public final class CustomerServiceSupportImpl extends KefuCustomerService {

    public interface LifecycleObserver extends LifecycleEventObserver {}

    public Lifecycle lifecycle;
    public LifecycleObserver lifecycleObserver;
    public boolean recordingInProgress;
    public boolean resumePending;
    public Runnable pendingRunnable;

    public CustomerServiceSupportImpl(
            CustomerService.Callback2 callback,
            FragmentActivity activity
    ) {
        super(callback, activity);

        // Seeds the state from the current recording status, since the listener only reports later
        // changes.
        recordingInProgress = HybridSpiDepsApi.isAudioRecording();
        HybridSpiDepsApi.addAudioRecordListener(audioRecordListener);
        lifecycle = activity.getLifecycle();
        lifecycle.addObserver(lifecycleObserver = new LifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removes itself and the listener when the activity is destroyed, so neither
                    // outlives it even if onDestroy is never called.
                    lifecycle.removeObserver(this);
                    HybridSpiDepsApi.removeAudioRecordListener(audioRecordListener);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by handleMessage when it paused recording; cleared before resuming so recording is
        // resumed only once.
        if (resumePending) {
            resumePending = false;
            HybridSpiDepsApi.resumeAudioRecord();
        }
    }

    @Override
    public void onDestroy() {
        HybridSpiDepsApi.removeAudioRecordListener(audioRecordListener);
        lifecycle.removeObserver(lifecycleObserver);
        lifecycle = null;
        lifecycleObserver = null;
        super.onDestroy();
    }

    @Override
    public void handleMessage(JSONObject message) {
        // While recording, the message is deferred and recording is paused. When the stop event
        // arrives, the deferred runnable passes it to the base handleMessage.
        if (recordingInProgress) {
            resumePending = true;
            // Only the latest deferred message is kept; a second message arriving while recording
            // replaces the first.
            this.pendingRunnable = new DeferredOrderUpdate(message);
            HybridSpiDepsApi.pauseAudioRecord();
        } else {
            super.handleMessage(message);
        }
    }

    public final HybridSpiDepsApi.AudioRecordListener audioRecordListener = new HybridSpiDepsApi.AudioRecordListener() {
        @Override
        public void onAudioRecordPause() {
            // A pause counts as recording in progress, so messages arriving while paused are still
            // deferred.
            onAudioRecordStart();
        }

        @Override
        public void onAudioRecordResume() {
            // A resume is handled as a stop: the recording state is cleared and any deferred
            // message runs.
            onAudioRecordStop();
        }

        @Override
        public void onAudioRecordStart() {
            recordingInProgress = true;
        }

        @Override
        public void onAudioRecordStop() {
            recordingInProgress = false;
            if (pendingRunnable != null) {
                // pendingRunnable is cleared before it runs, so a later stop or resume
                // event does not run it again.
                Runnable runnable = pendingRunnable;
                pendingRunnable = null;
                runnable.run();
            }
        }
    };


    public class DeferredOrderUpdate implements Runnable {

        public JSONObject data;

        public DeferredOrderUpdate(JSONObject data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Calls the base handleMessage directly, bypassing the deferring override.
            CustomerServiceSupportImpl.super.handleMessage(data);
        }
    }

}
