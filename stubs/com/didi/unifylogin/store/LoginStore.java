// Stand-in for the one-login SDK's session store (com.didi.unifylogin.store.LoginStore): the signed-in
// account (uid, phone, ticket, role) kept in SharedPreferences once init(context) has run.
package com.didi.unifylogin.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.unifylogin.api.ILoginStoreApi;
import com.didi.unifylogin.country.CountryManager;

public final class LoginStore implements ILoginStoreApi {

    private static final String PREFS = "one_login_store";
    private static final LoginStore INSTANCE = new LoginStore();

    private volatile SharedPreferences prefs;
    private volatile int currentBizId = -1;

    private LoginStore() {
    }

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String read(String key) {
        return prefs == null ? "" : prefs.getString(key, "");
    }

    private void edit(java.util.function.Consumer<SharedPreferences.Editor> change) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            change.accept(editor);
            editor.apply();
        }
    }

    /** A finished sign-in: the account the passport server answered. */
    public void saveLogin(String uid, String phone, String token, int role, boolean firstLogin) {
        edit(e -> e.putString("uid", uid).putString("phone", phone).putString("token", token)
                .putInt("role", role).putBoolean("first_login", firstLogin)
                .putLong("last_login_time", System.currentTimeMillis()));
    }

    /** Ends the session: everything but the login name is forgotten. */
    public void clear() {
        String loginName = getLoginName();
        edit(e -> e.clear().putString("login_name", loginName));
    }

    public void setCurrentBizId(int bizId) {
        currentBizId = bizId;
    }

    public int getCurrentBizId() {
        return currentBizId;
    }

    public void setAutoLoginEnabled(boolean enabled) {
        edit(e -> e.putBoolean("auto_login", enabled));
    }

    @Override
    public String getUid() {
        return read("uid");
    }

    @Override
    public String getPhone() {
        return read("phone");
    }

    @Override
    public String getUserName() {
        return read("login_name");
    }

    @Override
    public String getToken() {
        return read("token");
    }

    @Override
    public String getRefreshToken() {
        return read("refresh_token");
    }

    @Override
    public String getCountryCode() {
        return CountryManager.getInstance().getCurrentCountry();
    }

    @Override
    public String getLoginName() {
        return read("login_name");
    }

    @Override
    public void saveLoginInfo(String uid, String phone, long lastLoginTime, int cityId) {
        edit(e -> e.putString("uid", uid).putString("phone", phone)
                .putLong("last_login_time", lastLoginTime).putInt("city_id", cityId));
    }

    @Override
    public void setLoginName(String loginName) {
        edit(e -> e.putString("login_name", loginName));
    }

    @Override
    public boolean isFirstLogin() {
        return prefs != null && prefs.getBoolean("first_login", false);
    }

    @Override
    public boolean isVerified() {
        return isLogin();
    }

    @Override
    public boolean isLogin() {
        return !getToken().isEmpty() && !getUid().isEmpty();
    }

    @Override
    public boolean hasRole(int roleType) {
        return isLogin() && getRole() == roleType;
    }

    @Override
    public int getRole() {
        return prefs == null ? -1 : prefs.getInt("role", -1);
    }

    @Override
    public int getRoleForPhone(String phone) {
        return phone != null && phone.equals(getPhone()) ? getRole() : -1;
    }

    @Override
    public long getLastLoginTime() {
        return prefs == null ? 0L : prefs.getLong("last_login_time", 0L);
    }

    @Override
    public String getAccountCode() {
        return getPhone();
    }
}
