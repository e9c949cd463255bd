package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

/** The location report stream: started on going online, its interval set by the car status. */
public interface LocationReportBusinessServiceProvider {

    void start();

    void startReport();

    /** 9999 online, 10000 offline, 1 serving. */
    void setInterval(int status);

    void updateOrder(FilterOrder order);

    void addReportListener(IReportListener listener);
}
