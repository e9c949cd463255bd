/*
 * Holds map constants for reporting, test driver values and push actions. Two of them are read
 * from AppInfo once, when the interface is first initialized.
 */
package com.didi.sdk.foundation.map;

import com.didi.sdk.business.api.AppInfo;

public interface MapConstants {

    interface ReportConstants {
        String ACC_KEY = "YOUR_ACC_KEY";
        String REQUEST_TYPE = "2";
        /**
         * Integer.parseInt throws NumberFormatException here if the product id is not numeric,
         * which fails the interface's initialization.
         */
        int DEFAULT_REPORT_BUSINESS_ID = Integer.parseInt(AppInfo.get().getProductId());
    }

    String TEST_MAP_PHONE_NUMBER = "00000000000";
    String TEST_MAP_DRIVER_TICKET = "YOUR_TEST_DRIVER_TICKET";
    long TEST_MAP_DRIVER_ID = 566419650906998L;

    String ACTION_MAP_PUSH_REQ = "action_map_push_req";

    int MAP_BIZ_TYPE = AppInfo.get().getBizType();
}
