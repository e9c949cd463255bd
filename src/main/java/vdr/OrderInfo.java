package vdr;

/** Current order and driver state, reported with the VDR config events. */
public class OrderInfo {
    public static volatile String mOrderId = "";
    public static volatile int mDriverState = 0;
}
