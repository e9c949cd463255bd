package com.didi.sdk.foundation.core.audiorecorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Host side of the recording service for tests: managers whose state the test sets. */
class FakeHost implements AudioRecordBizManagers, AudioRecordBizManagers.BizPassportManager,
        AudioRecordBizManagers.BizOnlineStateManager, AudioRecordBizManagers.BizOrderServingManager,
        AudioRecordBizManagers.BizViewService, AudioRecordBizManagers.BizAudioUploader, AudioRecordConfig {
    final Context context;
    FragmentActivity page;
    boolean serving;
    boolean online;
    int uploadErrno;
    final List<String> dialogContents = new ArrayList<>();
    final List<Map<String, Object>> uploads = new ArrayList<>();
    final List<TravelServingStateChangedListener> servingListeners = new ArrayList<>();

    FakeHost(Context context) {
        this.context = context;
    }

    AudioRecordServiceConfig serviceConfig() {
        return new AudioRecordServiceConfig(context, true, () -> page, this);
    }

    void setServing(boolean serving) {
        this.serving = serving;
        for (TravelServingStateChangedListener l : servingListeners) l.onTravelServingStateChanged(serving);
    }

    @NonNull @Override public BizPassportManager getPassportManager() { return this; }
    @NonNull @Override public BizOnlineStateManager getOnlineStateManager() { return this; }
    @NonNull @Override public BizOrderServingManager getOrderServingManager() { return this; }
    @Override public TtsService getTtsService() { return null; }
    @Override public BizViewService getViewService() { return this; }
    @NonNull @Override public BizAudioUploader getAudioUploader() { return this; }
    @Override public boolean isLogin() { return true; }
    @Override public String getToken() { return "token"; }
    @Override public String getUserId() { return "42"; }
    @Override public void addLoginStateChangedListener(@NonNull LoginStateChangedListener l) { }
    @Override public void removeLoginStateChangedListener(@NonNull LoginStateChangedListener l) { }
    @Override public boolean isOnline() { return online; }
    @Override public boolean hasAudioCache() { return online; }
    @Override public void resetOnlineState() { online = false; }
    @Override public void addOnlineStateChangedListener(@NonNull OnlineStateChangedListener l) { }
    @Override public void removeOnlineStateChangedListener(@NonNull OnlineStateChangedListener l) { }
    @Override public boolean isServing() { return serving; }

    @Override public BizOrder getCurrentOrder() {
        return !serving ? null : new BizOrder() {
            @Override public String getOrderId() { return "o1"; }
            @Override public int getProductId() { return 7; }
            @Override public boolean isFinished() { return false; }
            @Override public boolean isValid() { return true; }
        };
    }

    @Override public void addOrderOrStateChangedListener(@NonNull OrderOrStateChangedListener l) { }
    @Override public void removeOrderOrStateChangedListener(@NonNull OrderOrStateChangedListener l) { }
    @Override public void addTravelServingStateChangedListener(@NonNull TravelServingStateChangedListener l) { servingListeners.add(l); }
    @Override public void removeTravelServingStateChangedListener(@NonNull TravelServingStateChangedListener l) { servingListeners.remove(l); }

    @Override public BizDialog createDialog(@NonNull FragmentActivity activity, String title, String content, String positiveText,
                                            Runnable onPositive, String negativeText, Runnable onNegative) {
        dialogContents.add(content);
        return () -> { };
    }

    @Override public BizPermissionFloatCardView createPermissionFloatCard(@NonNull Context context) { return null; }
    @Override public void showToast(String msg) { }

    @Override public void upload(String fileId, Map<String, Object> params, @NonNull AudioUploadCallback callback) {
        uploads.add(params);
        callback.onSuccess(new UploadResponse() {
            @Override public int getErrno() { return uploadErrno; }
            @Override public String getErrmsg() { return uploadErrno == 0 ? "ok" : "fail"; }
            @Override public int getRetry() { return 0; }
        });
    }

    @Override public int getAppId() { return 1; }
    @Override public int getAppType() { return 2; }
    @NonNull @Override public String getAppVersion() { return "1.0"; }
    @NonNull @Override public String getChannel() { return "test"; }
    @Override public int getEnvType() { return 0; }
    @Override public long getServerTime() { return System.currentTimeMillis(); }
    @NonNull @Override public File getRecordDir() { return new File(context.getFilesDir(), "records"); }
    @NonNull @Override public String getBusinessId() { return "hh"; }
    @Override public String getDeviceId() { return "dev"; }
    @NonNull @Override public String getCityId() { return "1"; }
    @Override public boolean isSandbox() { return false; }
}
