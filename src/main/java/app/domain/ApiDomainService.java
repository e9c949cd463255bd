/*
 * Registers under the alias globalapi as a domain service; a suffix change is only logged, and
 * domain switch events are received but ignored.
 */
package app.domain;

import android.os.Bundle;

import com.didiglobal.domainservice.IDomainService;

import domainutil.DomainLogger;

import annotations.AutoService;

@AutoService(value = IDomainService.class, alias = "globalapi")
public class ApiDomainService implements IDomainService {

    @Override
    public void onNotifyDomainChanged(String suffix) {
        DomainLogger.log("ApiDomainService receive doman changed() domainSuffix = " + suffix);
    }

    @Override
    public void onNotifyDomainSwitchEvent(int event, Bundle bundle) {

    }
}
