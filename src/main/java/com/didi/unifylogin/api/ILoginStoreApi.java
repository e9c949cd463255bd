package com.didi.unifylogin.api;

/**
 * It is about to exposed to  external module
 * just for store loginInfo
 */
public interface ILoginStoreApi {
    /**
     * Read accessors for the stored login session; values are meaningful only while isLogin is
     * true.
     */
    String getUid();

    String getPhone();

    String getUserName();

    String getToken();

    String getRefreshToken();

    String getCountryCode();

    String getLoginName();

    /**
     * lastLoginTime is a long timestamp and cityId an int city identifier, saved together with uid
     * and phone.
     */
    void saveLoginInfo(String uid, String phone, long lastLoginTime, int cityId);

    void setLoginName(String loginName);

    boolean isFirstLogin();

    boolean isVerified();

    /**
     * 是否登录 - 登录
     * @return result
     */
    boolean isLogin();

    /**
     * roleType uses the same values as bizLoginType in startBizLogin, which relies on this check.
     */
    boolean hasRole(int roleType);

    int getRole();

    int getRoleForPhone(String phone);

    /**
     * 获取最后登录时间
     * @return result
     */
    long getLastLoginTime();

    /**
     * 获取账号
     * @return result
     */
    String getAccountCode();
}
