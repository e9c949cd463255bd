// Stand-in for the map router SDK's route context (com.didichuxing.map.maprouter.sdk.base.RouteContext):
// the order's passenger, id and business parameters sent with a route request.
package com.didichuxing.map.maprouter.sdk.base;

public class RouteContext {
    private String passengerId;
    private String orderId;
    private String bizParams;

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setBizParams(String bizParams) {
        this.bizParams = bizParams;
    }

    public String getBizParams() {
        return bizParams;
    }
}
