package com.peltelin.driver.order_serving.cancel;

/** A cancellation of an order (from a push message or the driver's cancel request). */
public class CancelModel {
    public String oid;
    public String travelId;
    public boolean isSuccess;
}
