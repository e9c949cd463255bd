// Stand-in for the map SDK's user info provider (userinfo.UserInfoProvider): the signed-in
// driver's city as a number (-1 when unknown), id, phone and token, read from the app's
// LocationProvider and DriverInfo facades; the product and access key of the app's map requests.
package userinfo;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.map.MapConstants;

public final class UserInfoProvider {
    private static final UserInfoProvider INSTANCE = new UserInfoProvider();

    public static UserInfoProvider getInstance() {
        return INSTANCE;
    }

    public LoginInfo getLoginInfo() {
        return new LoginInfo();
    }

    /** The app's product (business id) and the map access key it signs in with. */
    public static final class LoginInfo {
        public int getProductId() {
            return MapConstants.ReportConstants.DEFAULT_REPORT_BUSINESS_ID;
        }

        public String getAccKey() {
            return MapConstants.ReportConstants.ACC_KEY;
        }
    }

    public Info getUserInfo() {
        return new Info(LocationProvider.getInstance().getCityId());
    }

    public static final class Info {
        private final String cityId;

        Info(String cityId) {
            this.cityId = cityId;
        }

        public String getUserId() {
            return DriverInfo.getInstance().getUserId();
        }

        public String getPhone() {
            return DriverInfo.getInstance().getPhone();
        }

        public String getToken() {
            return DriverInfo.getInstance().getToken();
        }

        public int getCityId() {
            try {
                return Integer.parseInt(cityId);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
