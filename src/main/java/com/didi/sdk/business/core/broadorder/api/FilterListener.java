package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/** An order filter (registered through ServiceFinder): accept means the order is filtered out. */
public interface FilterListener {
    boolean accept(BroadOrderI order);

    DriverOrderFilterType getFilterType();

    FilterReportModelI getReportModel();
}
