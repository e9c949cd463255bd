// Stand-in for the map router SDK's business presenter manager (biz.BizPresenterManager): holds the
// ids of the current order that the host app hands to it.
package biz;

public final class BizPresenterManager {
    private static final BizPresenterManager INSTANCE = new BizPresenterManager();
    private volatile String passengerId = "";
    private volatile String cityId = "";
    private volatile String travelId = "";

    public static BizPresenterManager getInstance() {
        return INSTANCE;
    }

    public void setOrder(String passengerId, String cityId, String travelId) {
        this.passengerId = passengerId;
        this.cityId = cityId;
        this.travelId = travelId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getTravelId() {
        return travelId;
    }

    /** The signed-in driver's id (from the app's DriverInfo facade). */
    public String getUserId() {
        return com.didi.sdk.business.api.DriverInfo.getInstance().getUserId();
    }
}
