/*
 * Implements the login function service registered through the ServiceImplementation annotation,
 * forwarding each call to one of two places. Requests that do work, such as init, logout, ticket
 * checks, password checks, OTT requests and passport server calls, go to the shared static
 * IExternalFunction. Listener and hook registration goes straight to static methods on
 * ListenerManager, so every instance of this class shares one set of listeners. The class keeps no
 * per-instance state.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.externalfunction.ExternalFunction;
import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

import spi.ServiceImplementation;

@ServiceImplementation(ILoginFunctionApi.class)
public class LoginFunctionApi implements ILoginFunctionApi {

    /**
     * Public, static and not final, so other code can swap in a different IExternalFunction. Every
     * forwarding method reads it through getExternalFunction at call time, so a replacement
     * applies to all later calls but not to calls already running.
     */
    public static IExternalFunction externalFunction = new ExternalFunction();

    /**
     * Single read point for the delegate; if the field has been set to null, every forwarding
     * method that calls this will throw a NullPointerException.
     */
    public static IExternalFunction getExternalFunction() {
        return externalFunction;
    }

    @Override
    public void init(Context context) {
        getExternalFunction().init(context);
    }

    @Override
    public void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        ListenerManager.setLoginInterceptor(loginInterceptor);
    }

    @Override
    public void setWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        ListenerManager.setWhatsAppListener(listener);
    }

    @Override
    public void logout(Context context) {
        getExternalFunction().logout(context);
    }

    @Override
    public void startWanderLogin(Context context, LoginListeners.WanderListener listener) {
        getExternalFunction().startWanderLogin(context, listener);
    }

    @Override
    public void requestPassportServer(final Context context, Map<String, Object> params, LoginListeners.PassportServerCallback callback) {
        getExternalFunction().requestPassportServer(context,params,callback);
    }

    @Override
    public void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener listener) {
        ListenerManager.setRefreshTicketInvalidListener(listener);
    }

    @Override
    public void verifyPassword(Context context, String password, LoginListeners.PasswordVerifyListener listener) {
        getExternalFunction().verifyPassword(context, password, listener);
    }

    @Override
    public void validateTicket(Context context, LoginListeners.ValidateTicketListener listener) {
        getExternalFunction().validateTicket(context, listener);
    }

    @Override
    public void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.setCustomStateFragment(customStateFragment);
    }

    @Override
    public void setLoadingViewListener(LoginListeners.LoadingViewListener listener) {
        ListenerManager.setLoadingViewListener(listener);
    }

    @Override
    public void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        ListenerManager.setGetParamsListener(getParamsListener);
    }

    /**
     * Resets only part of the shared login state, not every listener kind.
     */
    @Override
    public void clearLoginListeners() {
        // Clears the loginListeners collection directly rather than through removeLoginListener,
        // so token, logout, biz, jump and other hooks set through this class stay registered.
        ListenerManager.loginListeners.clear();
        // Also clears the selected country on the CountryManager singleton, so the next login flow
        // starts with no country chosen.
        CountryManager.getInstance().setCurrentCountry(null);
    }

    @Override
    public void addLoginListener(LoginListeners.LoginListener listener) {
        ListenerManager.addLoginListener(listener);
    }

    @Override
    public void removeLoginListener(LoginListeners.LoginListener listener) {
        ListenerManager.removeLoginListener(listener);
    }

    @Override
    public void addLoginOutListener(LoginListeners.LoginOutListener listener) {
        ListenerManager.addLoginOutListener(listener);
    }

    @Override
    public void removeLoginOutListener(LoginListeners.LoginOutListener listener) {
        ListenerManager.removeLoginOutListener(listener);
    }

    @Override
    public void removeTokenListener(LoginListeners.TokenListener listener) {
        ListenerManager.removeTokenListener(listener);
    }

    @Override
    public void addTokenListener(LoginListeners.TokenListener listener) {
        ListenerManager.addTokenListener(listener);
    }

    @Override
    public void requestOtt(Context context, LoginListeners.OttListener<String> listener) {
        getExternalFunction().requestOtt(context, listener);
    }

    @Override
    public void addBizLoginListener(LoginListeners.BizLoginListener listener) {
        ListenerManager.addBizLoginListener(listener);
    }

    @Override
    public void removeBizLoginListener(LoginListeners.BizLoginListener listener) {
        ListenerManager.removeBizLoginListener(listener);
    }

    @Override
    public void addLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        ListenerManager.addLoginJumpListener(listener);
    }

    @Override
    public void removeLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        ListenerManager.removeLoginJumpListener(listener);
    }
}
