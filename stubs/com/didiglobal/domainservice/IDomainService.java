// Stand-in for the domain-service SDK's IDomainService (com.didiglobal.domainservice): a service told about
// domain suffix changes and switch events.
package com.didiglobal.domainservice;

import android.os.Bundle;

public interface IDomainService {
    void onNotifyDomainChanged(String domainSuffix);

    void onNotifyDomainSwitchEvent(int event, Bundle bundle);
}
