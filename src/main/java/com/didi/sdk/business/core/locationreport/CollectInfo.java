package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;

import java.io.Serializable;

/** One snapshot of the report stream: the order, business status and GPS source at send time. */
public class CollectInfo implements Serializable {
    public FilterOrderI mOrder;
    public int gpsSource;
    public int bizStatus;
    public int state;
    public String carLevel;
}
