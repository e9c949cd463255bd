package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.store.LoginStore;

import spi.ServiceFinder;

/**
 * The login module's entry: its store, and the action, config and function APIs registered in
 * META-INF/services. {@link #getFacade()} initializes the module.
 */
public final class OneLoginFacade implements ILoginFacade {

    private static final OneLoginFacade FACADE = new OneLoginFacade();

    private OneLoginFacade() {
    }

    public static ILoginFacade getFacade() {
        return FACADE;
    }

    @Override
    public void init(@NonNull Context context, @NonNull LoginInitParam loginInitParam) {
        getFunction().init(context);
    }

    public static ILoginStoreApi getStore() {
        return LoginStore.getInstance();
    }

    public static ILoginStoreApi getUserStore() {
        return getStore();
    }

    public static ILoginActionApi getAction() {
        return ServiceFinder.find(ILoginActionApi.class).get();
    }

    public static ILoginConfigApi getConfig() {
        return ServiceFinder.find(ILoginConfigApi.class).get();
    }

    public static ILoginFunctionApi getFunction() {
        return ServiceFinder.find(ILoginFunctionApi.class).get();
    }
}
