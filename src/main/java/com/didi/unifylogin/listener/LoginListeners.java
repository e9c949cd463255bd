package com.didi.unifylogin.listener;

import android.app.Activity;

/**
 * The login module's listener types, kept by {@link ListenerManager} and taken by the ILogin*Api
 * calls.
 */
public interface LoginListeners {

    /** Told when a sign-in finishes (the login page passes itself and the new ticket) or is left. */
    interface LoginListener {
        void onSuccess(Activity activity, String token);

        void onCancel();
    }

    /** Told when the session ends. */
    interface LoginOutListener {
        void onSuccess();
    }

    interface TokenListener {
    }

    interface BizLoginListener {
    }

    interface LoginJumpListener {
    }

    interface SetCellListener {
    }

    interface FaceListener {
    }

    interface ModifyPasswordListener {
    }

    interface ModifyEmailListener {
    }

    interface WhatsAppListener {
    }

    interface CancelAccFinishListener {
    }

    interface LoginInterceptor {
    }

    interface LoginBaseActivityDelegate {
    }

    interface ExtraInfoListener {
    }

    interface GetParamsListener {
    }

    interface VerifyCodeListener {
    }

    interface WebViewListener {
    }

    interface CustomStateFragment {
    }

    interface GlobalizationListener {
    }

    interface PrivacyListener {
    }

    interface LoadingViewListener {
    }

    interface LocationListener {
    }

    interface MultiFactorListener {
    }

    interface GuidePermissionsDelegate {
    }

    interface RefreshTicketInvalidListener {
    }

    /** Result of a call to the passport server: its answer, or the error it gave. */
    interface PassportServerCallback {
        void onSuccess(String response);

        void onFail(int errno, String message);
    }

    interface ValidateTicketListener {
        void onSuccess();

        void onFail(int errno, String message);
    }

    interface PasswordVerifyListener {
        void onSuccess();

        void onFail(int errno, String message);
    }

    interface WanderListener {
        void onSuccess();

        void onFail(int errno, String message);
    }

    /** Receives a one-time ticket. */
    interface OttListener<T> {
        void onSuccess(T ott);

        void onFail(int errno, String message);
    }
}
