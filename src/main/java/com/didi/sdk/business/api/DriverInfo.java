package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import spi.ServiceFinder;

/**
 * The logged-in driver: session values kept in the app's preferences ("driver_info"), login
 * state and its listeners. The login module calls {@link #login} and {@link #logout}.
 */
public final class DriverInfo {

    private static final String PREFS = "driver_info";
    private static final DriverInfo INSTANCE = new DriverInfo();
    private static final Config CONFIG = new Config();

    private final Set<LoginApi.LoginStateListener> loginStateListeners = new CopyOnWriteArraySet<>();
    private final Set<BusinessApi.LogoutListener> logoutListeners = new CopyOnWriteArraySet<>();
    private final Set<BusinessApi.Listener> listeners = new CopyOnWriteArraySet<>();
    private final BusinessInfo businessApi = new BusinessInfo();
    private final ServiceStatus serviceStatus = new ServiceStatus();

    private DriverInfo() {
    }

    public static DriverInfo getInstance() {
        return INSTANCE;
    }

    public static DriverInfo get() {
        return INSTANCE;
    }

    public static DriverInfo instance() {
        return INSTANCE;
    }

    /** Switches of the driver client. */
    public static Config getConfig() {
        return CONFIG;
    }

    private static SharedPreferences prefs() {
        Context context = ContextProvider.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String read(String key) {
        SharedPreferences sp = prefs();
        String value = sp == null ? null : sp.getString(key, null);
        return value == null ? "" : value;
    }

    /** Starts a session for the driver uid with phone and ticket, and tells the listeners. */
    public void login(String uid, String phone, String token) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        sp.edit().putString("uid", uid).putString("phone", phone).putString("token", token).apply();
        for (LoginApi.LoginStateListener l : loginStateListeners) {
            l.onLoginStateChanged(true);
        }
        for (BusinessApi.Listener l : listeners) {
            l.onDriverInfoChanged();
        }
    }

    /** Ends the session and tells the listeners; extras says why (may be null). */
    public void logout(Bundle extras) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().clear().apply();
        }
        for (BusinessApi.LogoutListener l : logoutListeners) {
            l.onLogout();
        }
        for (LoginApi.LoginStateListener l : loginStateListeners) {
            l.onLoginStateChanged(false);
        }
        for (BusinessApi.Listener l : listeners) {
            l.onDriverInfoChanged();
        }
    }

    public boolean isLoggedIn() {
        return !read("token").isEmpty() && !read("uid").isEmpty();
    }

    /** Opens the login page through the registered {@link LoginApi}. */
    public void startLogin(boolean clearTask, Activity activity) {
        LoginApi api = ServiceFinder.find(LoginApi.class).get();
        if (api != null) {
            api.startLogin(activity, clearTask);
        }
    }

    public void addLoginStateListener(LoginApi.LoginStateListener listener) {
        if (listener != null) {
            loginStateListeners.add(listener);
        }
    }

    public void removeLoginStateListener(LoginApi.LoginStateListener listener) {
        loginStateListeners.remove(listener);
    }

    public void addLogoutListener(BusinessApi.LogoutListener listener) {
        if (listener != null) {
            logoutListeners.add(listener);
        }
    }

    public void addListener(BusinessApi.Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public String getUid() {
        return read("uid");
    }

    /** The driver uid as a number; 0 when logged out. */
    public long getId() {
        try {
            return Long.parseLong(getUid());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getDriverId() {
        return getUid();
    }

    public String getDriverUid() {
        return getUid();
    }

    public String getUserId() {
        return getUid();
    }

    public String getPhone() {
        return read("phone");
    }

    public String getToken() {
        return read("token");
    }

    public String getTicket() {
        return getToken();
    }

    public String getName() {
        return read("name");
    }

    public String getBusinessId() {
        return read("business_id");
    }

    /** The location provider the driver's account is set to use. */
    public String getLocateProvider() {
        return read("locate_provider");
    }

    public String getCarLevel() {
        return read("car_level");
    }

    public String getCoopMode() {
        return read("coop_mode");
    }

    public String getRunningDispatch() {
        return read("running_dispatch");
    }

    public String getWechatId() {
        return read("wechat_id");
    }

    public String getExt() {
        return read("ext");
    }

    public BusinessInfo getBusinessApi() {
        return businessApi;
    }

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    /** The driver's standing with the business (registration). */
    public static final class BusinessInfo {
        private volatile boolean registered;

        public boolean isRegistered() {
            return registered;
        }

        public void setRegistered(boolean registered) {
            this.registered = registered;
        }
    }

    /** Whether the driver is in service: logged in with the app in the foreground. */
    public final class ServiceStatus {

        public boolean isInService() {
            AppStateApi state = ServiceFinder.find(AppStateApi.class).get();
            return isLoggedIn() && state != null && state.isForeground();
        }

        /** The listener hears the app come to (true) or leave (false) the foreground. */
        public void addListener(BusinessApi.Lifecycle.ForegroundListener listener) {
            AppStateApi state = ServiceFinder.find(AppStateApi.class).get();
            if (state != null && listener != null) {
                state.addStateListener(s -> listener.onForegroundChanged(s == 1));
            }
        }
    }

    /** Client switches; both follow their toggles. */
    public static final class Config {
        public boolean isBatterySaveEnabled() {
            return ConfigManager.getInstance().getToggle("hhdriver_battery_save", false).isAllowed();
        }

        public boolean isReportEnabled() {
            return ConfigManager.getInstance().getToggle("hhdriver_recover_report", false).isAllowed();
        }
    }
}
