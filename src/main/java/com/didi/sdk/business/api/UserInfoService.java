package com.didi.sdk.business.api;

/** The logged-in driver ({@link DriverInfo}) and whether they are online. */
public final class UserInfoService {

    private static final UserInfoService INSTANCE = new UserInfoService();

    private UserInfoService() {
    }

    public static UserInfoService getInstance() {
        return INSTANCE;
    }

    public String getDriverId() {
        return DriverInfo.getInstance().getDriverId();
    }

    public String getPhone() {
        return DriverInfo.getInstance().getPhone();
    }

    public String getBusinessId() {
        return DriverInfo.getInstance().getBusinessId();
    }

    public boolean isOnline() {
        return OnlineStateService.getInstance().isOnline();
    }
}
