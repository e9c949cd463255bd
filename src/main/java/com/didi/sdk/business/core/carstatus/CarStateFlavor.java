package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;

/**
 * Applies the server's online status (queryStatus) to the local state; listeners hear of a change.
 */
final class CarStateFlavor {

    private CarStateFlavor() {
    }

    static void apply(GetOnlineStatusResponse response) {
        if (response == null || response.errno != 0 || response.data == null) {
            return;
        }
        CarStatusManager manager = CarStatusManager.getInstance();
        boolean online = response.data.status == CarStatusManager.OnlineStatus.FLAG_ON_LINE_STATUS;
        if (online == manager.isStartOff()) {
            return;
        }
        manager.setStartOff(online);
        LocationReportBusinessService.getInstance().setInterval(online ? 9999 : 10000);
        OnlineStateBusinessServiceProviderImpl.dispatch(online, false);
    }
}
