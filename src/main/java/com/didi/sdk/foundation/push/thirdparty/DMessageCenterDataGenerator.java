/*
 * Registers a device-info service under the alias "nimble" as a NimbleService. Each getter reads
 * straight from SpiDepsApi, so every value is current at call time. Only the uid is altered: the
 * value "0" becomes an empty string. The numeric app type is returned as a string.
 */
package com.didi.sdk.foundation.push.thirdparty;

import com.didi.drouter.annotation.Service;
import com.didi.sdk.foundation.push.SpiDepsApi;
import com.didi.sdk.messagecenter.AbstractDeviceInfo;

import services.NimbleService;

import java.util.Objects;

@Service(alias = "nimble", function = NimbleService.class)
public class DMessageCenterDataGenerator extends AbstractDeviceInfo implements NimbleService {
    @Override
    public boolean isLoggedIn() {
        return SpiDepsApi.isLoggedIn();
    }

    @Override
    public String getPhone() {
        return SpiDepsApi.getPhone();
    }

    @Override
    public String getToken() {
        return SpiDepsApi.getToken();
    }

    /**
     * Any value other than "0", including null, passes through unchanged; for example "42" gives
     * "42".
     */
    @Override
    public String getUid() {
        // a uid of "0" means no user
        return Objects.equals(SpiDepsApi.getUid(), "0")
                ? ""
                : SpiDepsApi.getUid();
    }

    @Override
    public String getAppType() {
        return String.valueOf(SpiDepsApi.getAppType());
    }

}
