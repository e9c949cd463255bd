package com.didi.sdk.foundation.passport;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.LoginApi;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.entrance.OneLoginActivity;

import spi.ServiceProvider;

/**
 * The app's {@link LoginApi}: opens the one-login page.
 */
@ServiceProvider(LoginApi.class)
public class PassportLoginApi implements LoginApi {

    @Override
    public void startLogin(Context context, boolean clearTask) {
        if (clearTask) {
            Intent intent = new Intent(context, OneLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            OneLoginFacade.getAction().startOneLogin(context);
        }
    }
}
