// Stand-in for the one-login SDK's session functions (com.didi.unifylogin.externalfunction.ExternalFunction):
// ticket checks, one-time tickets, password checks and raw requests go to the passport server
// (LoginNetConstants); it offers no guest (wander) login.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginServer;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ExternalFunction implements IExternalFunction {

    /** errno for a function this stand-in does not offer. */
    public static final int ERRNO_UNSUPPORTED = -2;

    @Override
    public void init(Context context) {
        LoginStore.getInstance().init(context);
    }

    @Override
    public void logout(Context context) {
        new LoginOutManager().loginOut(context);
    }

    @Override
    public void startWanderLogin(Context context, LoginListeners.WanderListener listener) {
        if (listener != null) {
            listener.onFail(ERRNO_UNSUPPORTED, "guest login is not offered");
        }
    }

    /** Posts params (with the ticket) to the passport api that params' "api" names. */
    @Override
    public void requestPassportServer(Context context, Map<String, Object> params, LoginListeners.PassportServerCallback callback) {
        Map<String, Object> form = withTicket(params);
        Object api = form.remove("api");
        LoginServer.post("passport/login/v5/" + api, form, new LoginServer.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data.toString());
            }

            @Override
            public void onFail(int errno, String message) {
                callback.onFail(errno, message);
            }
        });
    }

    @Override
    public void verifyPassword(Context context, String password, LoginListeners.PasswordVerifyListener listener) {
        Map<String, Object> form = withTicket(null);
        form.put("password", password);
        LoginServer.post("passport/login/v5/verifyPassword", form, new LoginServer.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                listener.onSuccess();
            }

            @Override
            public void onFail(int errno, String message) {
                listener.onFail(errno, message);
            }
        });
    }

    @Override
    public void validateTicket(Context context, LoginListeners.ValidateTicketListener listener) {
        LoginServer.post("passport/login/v5/validate", withTicket(null), new LoginServer.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                listener.onSuccess();
            }

            @Override
            public void onFail(int errno, String message) {
                listener.onFail(errno, message);
            }
        });
    }

    @Override
    public void requestOtt(Context context, LoginListeners.OttListener<String> listener) {
        LoginServer.post("passport/login/v5/getOtt", withTicket(null), new LoginServer.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                listener.onSuccess(data.optString("ott"));
            }

            @Override
            public void onFail(int errno, String message) {
                listener.onFail(errno, message);
            }
        });
    }

    private static Map<String, Object> withTicket(Map<String, Object> params) {
        Map<String, Object> form = params == null ? new HashMap<>() : new HashMap<>(params);
        form.put("ticket", LoginStore.getInstance().getToken());
        return form;
    }
}
