// Stand-in for the one-login SDK's session functions interface
// (com.didi.unifylogin.externalfunction.IExternalFunction), implemented by ExternalFunction.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

public interface IExternalFunction {

    void init(Context context);

    void logout(Context context);

    void startWanderLogin(Context context, LoginListeners.WanderListener listener);

    void requestPassportServer(Context context, Map<String, Object> params, LoginListeners.PassportServerCallback callback);

    void verifyPassword(Context context, String password, LoginListeners.PasswordVerifyListener listener);

    void validateTicket(Context context, LoginListeners.ValidateTicketListener listener);

    void requestOtt(Context context, LoginListeners.OttListener<String> listener);
}
