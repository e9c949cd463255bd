// Stand-in for the account SDK's user info provider (account.UserInfoProvider): the signed-in
// driver's id and city, read from the app's DriverInfo / LocationProvider facades.
package account;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.LocationProvider;

public class UserInfoProvider {
    private static final UserInfoProvider INSTANCE = new UserInfoProvider();

    public static UserInfoProvider getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return new UserInfo(DriverInfo.getInstance().getUserId(), LocationProvider.getInstance().getCityId());
    }

    public static class UserInfo {
        private final String userId;
        private final String cityId;

        public UserInfo(String userId, String cityId) {
            this.userId = userId;
            this.cityId = cityId;
        }

        public String getUserId() { return userId; }

        public String getCityId() { return cityId; }
    }
}
