package com.didi.sdk.foundation.core.audiorecorder.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 录音服务的宿主配置：上下文、当前页面和宿主业务管理器
 */
public class AudioRecordServiceConfig {
    private final Context appContext;
    private final boolean debuggable;
    private final Callable<FragmentActivity> topActivity;
    private final AudioRecordBizManagers bizManagers;

    public AudioRecordServiceConfig(@NonNull Context appContext, boolean debuggable,
                                    @NonNull Callable<FragmentActivity> topActivity,
                                    @NonNull AudioRecordBizManagers bizManagers) {
        this.appContext = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        this.debuggable = debuggable;
        this.topActivity = topActivity;
        this.bizManagers = bizManagers;
    }

    @NonNull
    public Context getAppContext() {
        return appContext;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    /**
     * 当前顶部页面，非 FragmentActivity 时为 null
     */
    @Nullable
    public FragmentActivity getActivity() {
        try {
            return topActivity.call();
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    public AudioRecordBizManagers getBizManagers() {
        return bizManagers;
    }

    public interface AudioRecordBizManagers {
        @NonNull
        BizPassportManager getPassportManager();

        @NonNull
        BizOnlineStateManager getOnlineStateManager();

        @NonNull
        BizOrderServingManager getOrderServingManager();

        @Nullable
        TtsService getTtsService();

        @Nullable
        BizViewService getViewService();

        @NonNull
        BizAudioUploader getAudioUploader();

        interface BizPassportManager {
            boolean isLogin();

            String getToken();

            String getUserId();

            void addLoginStateChangedListener(@NonNull LoginStateChangedListener listener);

            void removeLoginStateChangedListener(@NonNull LoginStateChangedListener listener);

            interface LoginStateChangedListener {
                void onLoginStateChanged(boolean isLogin);
            }
        }

        interface BizOnlineStateManager {
            boolean isOnline();

            /**
             * 是否有录音缓存（出车中或有未上传的录音）
             */
            boolean hasAudioCache();

            /**
             * 收车
             */
            void resetOnlineState();

            void addOnlineStateChangedListener(@NonNull OnlineStateChangedListener listener);

            void removeOnlineStateChangedListener(@NonNull OnlineStateChangedListener listener);

            interface OnlineStateChangedListener {
                void onOnlineStateChanged(boolean isOnline, boolean triggeredBySetOnline);
            }
        }

        interface BizOrderServingManager {
            boolean isServing();

            @Nullable
            BizOrder getCurrentOrder();

            void addOrderOrStateChangedListener(@NonNull OrderOrStateChangedListener listener);

            void removeOrderOrStateChangedListener(@NonNull OrderOrStateChangedListener listener);

            void addTravelServingStateChangedListener(@NonNull TravelServingStateChangedListener listener);

            void removeTravelServingStateChangedListener(@NonNull TravelServingStateChangedListener listener);

            interface BizOrder {
                String getOrderId();

                int getProductId();

                boolean isFinished();

                boolean isValid();
            }

            interface OrderOrStateChangedListener {
                void onOrderOrStateChanged(@NonNull BizOrder order);
            }

            interface TravelServingStateChangedListener {
                void onTravelServingStateChanged(boolean isServing);
            }
        }

        interface TtsService {
            boolean isPlaying();

            void addTtsListener(@NonNull TtsListener listener);

            void removeTtsListener(@NonNull TtsListener listener);

            interface TtsListener {
                void onTtsStart();

                void onTtsStop();
            }
        }

        interface BizViewService {
            @Nullable
            BizDialog createDialog(@NonNull FragmentActivity activity, String title, String content,
                                   String positiveText, Runnable onPositive,
                                   String negativeText, Runnable onNegative);

            @Nullable
            BizPermissionFloatCardView createPermissionFloatCard(@NonNull Context context);

            void showToast(String msg);

            interface BizDialog {
                void dismiss();
            }

            interface BizPermissionFloatCardView {
                void show(@NonNull FragmentActivity activity);

                void dismiss();
            }
        }

        interface BizAudioUploader {
            void upload(String fileId, Map<String, Object> params, @NonNull AudioUploadCallback callback);

            interface AudioUploadCallback {
                void onFailure();

                void onSuccess(@NonNull UploadResponse uploadResponse);
            }

            interface UploadResponse {
                int getErrno();

                String getErrmsg();

                int getRetry();
            }
        }
    }
}
