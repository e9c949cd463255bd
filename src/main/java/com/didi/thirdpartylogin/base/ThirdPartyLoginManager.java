/*
 * Static registry and hub for third-party login: it keeps the list of provider instances, the
 * one-key login, and the tracking and log listeners, all as shared static fields with no locking.
 * Providers are added one by one, looked up by login type among those still available, and can be
 * pruned of unavailable ones. Tracking events go to the track listener on a background thread, and
 * log text goes to the log listener when both are set.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * description: 三方登录相关管理
 */
public class ThirdPartyLoginManager {

    public static ThirdPartyLoginTrackListener trackListener;
    public static AbsOneKeyLogin oneKeyLogin;
    public static ThirdPartyLoginLogListener logListener;

    public static ThirdPartyLoginTrackListener getTrackListener() {
        return trackListener;
    }

    public static AbsOneKeyLogin getOneKeyLogin() {
        return oneKeyLogin;
    }

    /**
     * Null until the first addThirdPartyLogin; getLoginByType, hasEnabledLogin and
     * removeDisabledLogins treat null as empty, but the getter returns it as is.
     */
    public static List<AbsThirdPartyLoginBase> thirdPartyLogins;

    public static List<AbsThirdPartyLoginBase> getThirdPartyLogins() {
        return thirdPartyLogins;
    }

    /**
     * Returns the first registered provider whose type equals the argument and whose isAvailable
     * is true; an empty type, no list or no match gives null.
     */
    public static AbsThirdPartyLoginBase getLoginByType(String type) {
        if (TextUtils.isEmpty(type) || thirdPartyLogins == null) {
            return null;
        }
        for (AbsThirdPartyLoginBase login : thirdPartyLogins) {
            if (type.equals(login.getLoginType()) && login.isAvailable()) {
                return login;
            }
        }
        return null;
    }

    public static boolean hasEnabledLogin() {
        if (thirdPartyLogins == null) {
            return false;
        }
        for (AbsThirdPartyLoginBase base : thirdPartyLogins) {
            if (base.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the shared list with a new one that holds only available providers, so references
     * to the old list taken earlier still see the removed entries.
     */
    public static void removeDisabledLogins() {
        if (thirdPartyLogins != null && thirdPartyLogins.size() > 0) {
            List<AbsThirdPartyLoginBase> list = new ArrayList<>();
            List<AbsThirdPartyLoginBase> loginList = ThirdPartyLoginManager.getThirdPartyLogins();
            for (AbsThirdPartyLoginBase login : loginList) {
                if (login.isAvailable()) {
                    list.add(login);
                }
            }
            ThirdPartyLoginManager.thirdPartyLogins = list;
        }
    }

    /**
     * Null is logged and ignored; duplicates are not checked, so adding the same provider twice
     * makes it appear twice.
     */
    public static void addThirdPartyLogin(AbsThirdPartyLoginBase login) {
        if (login == null) {
            logMessage("addThirdPartyLogin is null ");
            return;
        }
        if (thirdPartyLogins == null) {
            thirdPartyLogins = new ArrayList<>();
        }
        logMessage("addThirdPartyLogin :" + login.getLoginType());
        thirdPartyLogins.add(login);
    }

    public static void removeThirdPartyLogin(AbsThirdPartyLoginBase login) {
        if (thirdPartyLogins == null) {
            return;
        }
        thirdPartyLogins.remove(login);
    }

    @Deprecated
    public static void markLogin(String eventId, AbsThirdPartyLoginBase login) {
        if (trackListener == null || login == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        trackListener.onLoginMark(eventId, login);
    }

    @Deprecated
    public static void markLoginDeprecated(AbsThirdPartyLoginBase login, String eventId) {
    }

    /**
     * Both callbacks run in order on a fresh single-thread executor, so the caller does not wait
     * on them; platfromName becomes the action of onLoginEvent.
     */
    public static void trackAsync(final AbsThirdPartyLoginBase login, final String eventId, final String platfromName, final Map<String, Object> map) {
        if (trackListener == null || login == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                ThirdPartyLoginManager.getTrackListener().onLoginEvent(login, eventId, platfromName, map);
                ThirdPartyLoginManager.getTrackListener().onLoginStep(login, eventId, map);
            }
        });
    }

    public static void setTrackListener(ThirdPartyLoginTrackListener tracker) {
        ThirdPartyLoginManager.trackListener = tracker;
    }

    public static void setOneKeyLogin(AbsOneKeyLogin oneKeyLogin) {
        ThirdPartyLoginManager.oneKeyLogin = oneKeyLogin;
    }

    /**
     * Null is ignored, so a registered log listener cannot be cleared through this setter.
     */
    public static void setLogListener(ThirdPartyLoginLogListener listener) {
        if (listener != null) {
            ThirdPartyLoginManager.logListener = listener;
        }
    }

    public static void logMessage(String message) {
        if (logListener != null) {
            if (!TextUtils.isEmpty(message)) {
                logListener.onLog(message);
            }
        }
    }

}
