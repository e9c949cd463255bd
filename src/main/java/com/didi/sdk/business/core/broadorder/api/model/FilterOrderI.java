package com.didi.sdk.business.core.broadorder.api.model;

/** An order as the order filters and the location report see it: its id and phase. */
public interface FilterOrderI extends BroadOrderI {
    boolean isOnTheWay();

    boolean isArrived();

    boolean isServing();

    boolean isFinished();
}
