// Stand-in for the self-driving navigation SDK's parameters (com.didi.nav.driving.sdk.params.NavSdkParams):
// the signed-in driver the host app hands to the SDK.
package com.didi.nav.driving.sdk.params;

public final class NavSdkParams {
    private static final NavSdkParams INSTANCE = new NavSdkParams();
    private final UserInfo userInfo = new UserInfo();
    private volatile String driverId = "";

    public static NavSdkParams getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId == null ? "" : driverId;
        userInfo.userId = this.driverId;
    }

    public static final class UserInfo {
        volatile String userId = "";

        public String getUserId() {
            return userId;
        }
    }
}
