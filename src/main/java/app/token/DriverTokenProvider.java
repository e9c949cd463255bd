package app.token;

import com.didi.sdk.business.api.DriverInfo;

/** The registered TokenProvider: the logged-in driver's passport token. */
public class DriverTokenProvider implements TokenProvider {

    @Override
    public String getToken() {
        return DriverInfo.getInstance().getToken();
    }
}
