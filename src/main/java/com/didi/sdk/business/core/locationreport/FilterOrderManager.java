/*
 * Keeps a list of order filter listeners and asks them in insertion order whether an order should
 * be filtered; the first listener that accepts decides the result.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;

import java.util.ArrayList;
import java.util.Iterator;

public class FilterOrderManager {
    public final ArrayList<FilterListener> listeners = new ArrayList<>();

    /**
     * Rejects a null listener and returns false; duplicates are kept and would be asked twice.
     */
    public synchronized boolean addListener(FilterListener filterListener) {
        if (filterListener == null) {
            return false;
        }
        return this.listeners.add(filterListener);
    }

    /**
     * Returns true (filtered) for a null order, or when a listener accepts it, and only that first
     * listener's filter type is reported. With no listeners, or none accepting, it returns false.
     */
    public boolean filterOrder(BroadOrderI broadOrderI) {
        if (broadOrderI == null) {
            return true;
        }
        LocationReportBusinessServiceProviderImpl.log("filterOrder OrderId:" + broadOrderI.getOrderId());
        if (this.listeners.size() > 0) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                FilterListener filterListener = (FilterListener) it.next();
                if (filterListener.accept(broadOrderI)) {
                    BroadOrderBusinessService.getInstance().reportFilteredOrder(broadOrderI, filterListener.getFilterType().getValue());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the report model of the first accepting listener, or null when the list is empty or
     * none accepts.
     */
    public FilterReportModelI getReportModel(FilterOrderI filterOrderI) {
        if (this.listeners.size() <= 0) {
            return null;
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            FilterListener filterListener = (FilterListener) it.next();
            if (filterListener.accept(filterOrderI)) {
                return filterListener.getReportModel();
            }
        }
        return null;
    }
}
