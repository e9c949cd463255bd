package pay.api;

import com.didi.sdk.business.api.DriverInfo;
import com.fin.pay.pay.IFinPayInitParam;

/**
 * The pay SDK's init parameters from the signed-in driver (registered provider of
 * IFinPayInitParam, found by PayConfig.getInitParam).
 */
public class DriverPayInitParam implements IFinPayInitParam {
    @Override
    public String getToken() {
        return DriverInfo.getInstance().getToken();
    }

    @Override
    public String getUid() {
        return DriverInfo.getInstance().getUid();
    }
}
