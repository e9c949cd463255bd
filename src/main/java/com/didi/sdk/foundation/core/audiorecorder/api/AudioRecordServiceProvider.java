/*
 * Contract for the audio recording feature, covering initialization, microphone permission checks
 * and guidance, a duration setting, four listener kinds, state queries, and control of recording
 * and upload. AudioRecordService both implements it and forwards each call to an implementation
 * found through ServiceFinder.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import spiannotation.ApiMarker;

@ApiMarker
public interface AudioRecordServiceProvider {
    /**
     * A zero value kept under this name for setRecordDuration; what a zero duration means is left
     * to each implementation.
     */
    long RECORD_DURATION_UNLIMITED = 0L;

    void initialize(@NonNull AudioRecordConfig config, @NonNull AudioRecordServiceConfig serviceConfig);

    boolean isInitialized();

    void requestMicPermission(@MicPermissionCheckScene int scene, @Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback);

    void checkMicPermission(@MicPermissionCheckScene int scene, @Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback);

    void showMicPermissionGuide(@Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback);

    void setRecordDuration(long duration);

    /**
     * Listener methods come in add and remove pairs, and a removal is expected to name the same
     * listener object that was added.
     */
    void addStateListener(@NonNull AudioRecordStateListener listener);

    void removeStateListener(@NonNull AudioRecordStateListener listener);

    void addErrorListener(@NonNull AudioRecordErrorListener listener);

    void removeErrorListener(@NonNull AudioRecordErrorListener listener);

    void addDurationListener(@NonNull AudioRecordDurationListener listener);

    void removeDurationListener(@NonNull AudioRecordDurationListener listener);

    void addUploadListener(@NonNull AudioRecordUploadListener listener);

    void removeUploadListener(@NonNull AudioRecordUploadListener listener);

    boolean isRecording();

    boolean isUploading();

    void stopRecording();

    void cancelRecording();

    void uploadRecording();

    void reset();

    void destroy();
}
