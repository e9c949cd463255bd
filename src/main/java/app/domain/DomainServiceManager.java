/*
 * Keeps one shared registry of discovered domain services keyed by alias, fans domain
 * notifications out to them, and hands suffix reads and writes to DomainSuffixStore. loadServices
 * must run first, since every notify method only iterates the map it fills. A full switch goes:
 * before-change event, then the new suffix to every service, then the after-change event.
 */
package app.domain;

import android.content.Context;
import android.os.Bundle;

import com.didiglobal.domainservice.IDomainService;

import domainutil.DomainLogger;

import spi.ServiceFinder;

import annotations.AutoService;

import java.util.LinkedHashMap;
import java.util.Map;

public class DomainServiceManager {

    public static DomainServiceManager INSTANCE = new DomainServiceManager();

    /**
     * Insertion-ordered, so services are notified in discovery order; a later service with the
     * same alias replaces the earlier one.
     */
    public Map<String, IDomainService> services = new LinkedHashMap<>();

    public static DomainServiceManager getInstance(){
        return INSTANCE;
    }

    /**
     * Returns false without writing for a null or empty suffix.
     */
    public boolean saveSuffix(Context context, String domainSuffix){
        return DomainSuffixStore.trySaveSuffix(context, domainSuffix);
    }

    public void loadServices(){
        int i = 0;
        Iterable<IDomainService> temp = ServiceFinder.find(IDomainService.class);
        for(IDomainService s : temp){
            DomainLogger.log("found domainservice: " + s);
            AutoService as = s.getClass().getAnnotation(AutoService.class);
            String alias;
            if (as != null){
                alias = as.alias();
            }else {
                // i counts every service found, annotated or not, so an unannotated third service
                // gets unknown2.
                alias = "unknown" + i;
            }
            i++;
            services.put(alias, s);
        }
    }

    /**
     * Notifies only the service registered under name; an unknown name is ignored.
     */
    public void notifyDomainChanged(String domainSuffix, String name) {
        if (services.containsKey(name)) {
            services.get(name).onNotifyDomainChanged(domainSuffix);
        }
    }

    public void notifyBeforeDomainChange(Bundle bundle) {
        notifyDomainSwitchEvent(DomainEvent.EVENT_BEFORE_DOMAIN_CHANGE, bundle);
    }

    public void notifyDomainChanged(String domainSuffix) {
        for (String key : services.keySet()) {
            services.get(key).onNotifyDomainChanged(domainSuffix);
        }
    }

    public String getSuffix(Context context) {
        return DomainSuffixStore.getSuffix(context);
    }

    public String getSuffix(Context context, String defaultServer) {
        return DomainSuffixStore.loadSuffix(context, defaultServer);
    }

    /**
     * The suffix reaches every service before the after-change event is sent.
     */
    public final void notifyAfterDomainChange(Context context, String domainServe, Bundle bundle) {
        notifyDomainChanged(domainServe);
        notifyDomainSwitchEvent(DomainEvent.EVENT_AFTER_DOMAIN_CHANGE, bundle);
    }

    public void notifyDomainSwitchEvent(int event, Bundle data) {
        for (String key : services.keySet()) {
            services.get(key).onNotifyDomainSwitchEvent(event, data);
        }
    }
}
