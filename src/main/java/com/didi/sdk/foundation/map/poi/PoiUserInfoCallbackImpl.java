package com.didi.sdk.foundation.map.poi;

import com.didi.sdk.business.api.DriverInfo;

import userinfo.UserInfo;

/**
 * Tells the address pages who searches: the logged-in driver, read on each call.
 */
public class PoiUserInfoCallbackImpl implements UserInfo {
    @Override
    public String getUid() {
        return DriverInfo.get().getDriverId();
    }

    @Override
    public String getToken() {
        return DriverInfo.get().getToken();
    }

    @Override
    public String getPhone() {
        return DriverInfo.get().getPhone();
    }
}
