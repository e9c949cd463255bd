/*
 * Process-wide front for audio recording. The first getInstance call loads the nested holder
 * class, which builds the single instance, and its constructor looks up one
 * AudioRecordServiceProvider through ServiceFinder. Every method checks the delegate for null
 * before passing its arguments on unchanged. The delegate is final and looked up once, so a
 * provider absent at that moment stays absent for the life of the process.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import spi.ServiceFinder;

/**
 * 将调用转发给查找到的 AudioRecordServiceProvider 实现，未找到实现时不做任何操作
 */
public final class AudioRecordService implements AudioRecordServiceProvider {


    /**
     * Null when no provider was found; never reassigned after construction.
     */
    public final AudioRecordServiceProvider delegate;

    private AudioRecordService() {
        // A result of another type makes this cast throw, which fails the first getInstance call.
        delegate = (AudioRecordServiceProvider) ServiceFinder.find(AudioRecordServiceProvider.class).create();
    }

    public static AudioRecordService getInstance() {
        // The holder relies on the JVM running class initialization once, so concurrent first
        // calls still get a single instance without locking.
        return AudioRecordService.Singleton.INSTANCE;
    }

    public static final class Singleton {

        public static final AudioRecordService INSTANCE = new AudioRecordService();

        private Singleton() {
        }
    }

    @Override
    public void initialize(@NonNull AudioRecordConfig config, @NonNull AudioRecordServiceConfig serviceConfig) {
        if (delegate != null) {
            // Without a provider the call is dropped, so isInitialized keeps returning false.
            delegate.initialize(config, serviceConfig);
        }
    }

    @Override
    public boolean isInitialized() {
        return delegate != null && delegate.isInitialized();
    }

    @Override
    public void requestMicPermission(@MicPermissionCheckScene int scene, @Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback) {
        if (delegate != null) {
            // With no provider the callback is never invoked, so a caller waiting on it gets no
            // answer.
            delegate.requestMicPermission(scene, activity, callback);
        }
    }

    @Override
    public void checkMicPermission(@MicPermissionCheckScene int scene, @Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback) {
        if (delegate != null) {
            delegate.checkMicPermission(scene, activity, callback);
        }
    }

    @Override
    public void showMicPermissionGuide(@Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback) {
        if (delegate != null) {
            delegate.showMicPermissionGuide(activity, callback);
        }
    }

    @Override
    public void setRecordDuration(long duration) {
        if (delegate != null) {
            // The value is passed through as given; neither its range nor zero is checked here.
            delegate.setRecordDuration(duration);
        }
    }

    @Override
    public void addStateListener(@NonNull AudioRecordStateListener listener) {
        if (delegate != null) {
            // Listeners added while there is no provider are not kept anywhere, so they never
            // receive events.
            delegate.addStateListener(listener);
        }
    }

    @Override
    public void removeStateListener(@NonNull AudioRecordStateListener listener) {
        if (delegate != null) {
            delegate.removeStateListener(listener);
        }
    }

    @Override
    public void addErrorListener(@NonNull AudioRecordErrorListener listener) {
        if (delegate != null) {
            delegate.addErrorListener(listener);
        }
    }

    @Override
    public void removeErrorListener(@NonNull AudioRecordErrorListener listener) {
        if (delegate != null) {
            delegate.removeErrorListener(listener);
        }
    }

    @Override
    public void addDurationListener(@NonNull AudioRecordDurationListener listener) {
        if (delegate != null) {
            delegate.addDurationListener(listener);
        }
    }

    @Override
    public void removeDurationListener(@NonNull AudioRecordDurationListener listener) {
        if (delegate != null) {
            delegate.removeDurationListener(listener);
        }
    }

    @Override
    public void addUploadListener(@NonNull AudioRecordUploadListener listener) {
        if (delegate != null) {
            delegate.addUploadListener(listener);
        }
    }

    @Override
    public void removeUploadListener(@NonNull AudioRecordUploadListener listener) {
        if (delegate != null) {
            delegate.removeUploadListener(listener);
        }
    }

    @Override
    public boolean isRecording() {
        // Both status queries report false when no provider exists, so an absent recorder looks
        // idle.
        return delegate != null && delegate.isRecording();
    }

    @Override
    public boolean isUploading() {
        return delegate != null && delegate.isUploading();
    }

    @Override
    public void stopRecording() {
        if (delegate != null) {
            // The recording control calls here and below are silent no-ops without a provider,
            // with no error or callback.
            delegate.stopRecording();
        }
    }

    @Override
    public void cancelRecording() {
        if (delegate != null) {
            delegate.cancelRecording();
        }
    }

    @Override
    public void uploadRecording() {
        if (delegate != null) {
            delegate.uploadRecording();
        }
    }

    @Override
    public void reset() {
        if (delegate != null) {
            delegate.reset();
        }
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            // Only the provider is destroyed; this singleton keeps its delegate reference, so
            // later calls still reach the same provider.
            delegate.destroy();
        }
    }
}
