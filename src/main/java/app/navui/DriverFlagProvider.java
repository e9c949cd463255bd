/*
 * Registers a switch through the service annotation whose enabled state always mirrors the driver
 * config local-mode flag.
 */
package app.navui;

import com.didi.nav.sdk.driver.utils.DriverConfig;

import app.service.AutoService;
import map.spi.ApolloSwitch;

@AutoService(ApolloSwitch.class)
public class DriverFlagProvider implements ApolloSwitch {

    @Override
    public boolean isEnabled() {
        return DriverConfig.getInstance().isLocalMode();
    }
}
