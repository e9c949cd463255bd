/*
 * Holds session-scoped settings in the "imconfig" store and resets them when the driver session
 * ends. The constructor registers with DriverInfo for login-state and logout callbacks. A login
 * state of false runs resetSession(true), which removes the second menu info and then calls
 * clearSession to restore defaults, while onLogout removes only that menu info. getInstance lazily
 * creates and caches an instance under the class lock.
 */
package app.prefs;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.DriverInfo;
import com.peltelin.driver.util.HtmlTextUtils;
import com.peltelin.driver.util.ServerTimeUtils;

public final class ImConfigPrefs extends BasePrefs implements BusinessApi.LoginStateListener, BusinessApi.LogoutListener {


    public static ImConfigPrefs instance;
    public static final String HAVE_NEW_VERSION = "have_new_version";

    public static synchronized ImConfigPrefs getInstance() {
        if (instance == null) {
            instance = new ImConfigPrefs();
        }
        return instance;
    }

    @Override
    public String getPrefName() {
        return "imconfig";
    }

    public ImConfigPrefs() {
        DriverInfo.getInstance().addLoginStateListener(this);
        DriverInfo.getInstance().addLogoutListener(this);
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (!isLogin) {
            resetSession(true);
        }
    }

    public void setDayInfo(String info) {
        saveString("day_info", info);
    }

    public void setDayInfoTime(long time) {
        saveLong("dayinfo_time", time);
    }

    public void setSignFlag(boolean isRequired) {
        saveBoolean("sign_flag", isRequired);
    }

    public void setIndexMenuInfo(String info) {
        saveString("index_menu_info", info);
    }

    public void setIndexMenuInfo2(String info) {
        saveString("index_menu_info2", info);
    }

    public void setNavOn(boolean isOn) {
        saveBoolean("is_nav_on", isOn);
    }

    public int getLogLevel() {
        return readInt("log_enable", 1);
    }

    public void setLogLevel(int type) {
        saveInt("log_enable", type);
    }
    public void resetSession(boolean isLogout) {
        // An empty string counts as blank, so this removes index_menu_info2 rather than storing an
        // empty value.
        setIndexMenuInfo2("");
        if (isLogout) {
            clearSession();
        }
    }

    public void clearSession() {
        // Null strings remove their keys, while the number and flag keys are written back to
        // defaults; log level 1 matches the default in getLogLevel.
        setDayInfo(null);
        setDayInfoTime(0);
        setSignFlag(false);
        setDnsPushIp(null);
        setLogLevel(1);
        setNavOn(false);
    }

    public void setDnsPushIp(String ip) {
        saveString("DNSPushIp", ip);
        // A blank ip removes DNSPushIp and sets DNSPushTime to 0, and any other ip stamps
        // DNSPushTime with the current server time.
        boolean blank = HtmlTextUtils.isBlank(ip);
        if (blank) {
            saveLong("DNSPushTime", 0);
        } else {
            saveLong("DNSPushTime", ServerTimeUtils.getServerTime());
        }
    }

    public String getOidFromPush() {
        return readString("oid_got_from_push", "");
    }

    // Appends the order id to the stored '|'-separated list.
    public void addOidFromPush(String oid) {
        String heads = getOidFromPush();
        // For example, with "a" stored, adding "b" saves "a|b", and from an empty list it saves
        // "b" alone; a blank oid on an empty list removes the key.
        if (HtmlTextUtils.isBlank(heads)) {
            saveString("oid_got_from_push", oid);
        } else {
            heads = heads + "|" + oid;
            saveString("oid_got_from_push", heads);
        }
    }

    public String getIndexMenuInfo() {
        // Unlike getOidFromPush, a missing key here returns null, not an empty string.
        return readString("index_menu_info", null);
    }

    @Override
    public void onLogout() {
        resetSession(false);
    }
}
