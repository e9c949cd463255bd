package order;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

/**
 * One order (route) as the serving flow hands it around: NOrderInfo is the implementation, the
 * serving contracts (app.serving) and their callers use this type.
 */
public interface Route extends IMServiceProvider.IMOrder {

    String getOrderId();

    String getTravelId();

    boolean hasTravel();

    String getBaseProductId();

    String getDriverInfoExt();

    boolean isSpecialTravel();

    int getTravelFlag();

    boolean hasRecord();

    boolean isTravelOver();

    boolean isCarpoolPassengerTrip();

    boolean isSpecial();

    String cityId();

    boolean isLocalOrder();

    boolean isSpecialStatus();

    boolean isPreOrder();

    boolean isShowContact();

    boolean isSupportIm();

    String getFirstColor();

    String getThemeColor();

    String getSubTitle();

    String getExtraData();

    String getImSecretKey();

    String getImId();

    String getRelatedId();

    boolean isPay();

    boolean isNotFinished();

    boolean isPending();

    boolean isDispatched();

    boolean isArrived();

    boolean isCancelled();

    boolean isClosed();

    boolean isOtherStatus();

    long getImPassengerId();

    String getNickName();

    String getPsgHeadUrl();

    int getBgResId();

    String getPhone();

    int getImProductId();

    int getBusinessId();

    int getOrderType();

    long getDriverId();

    MapServiceProvider.Poi getFromPoi();

    MapServiceProvider.Poi getToPoi();

    int getOrderStatus();

    String getStriveCarLevel();

    int getStatusCode();

    boolean isBeforeFinish();

    int getSid();

    boolean isShareEnabled();

    String getDrvBindData();

    List<MapServiceProvider.Poi> getStopoverPois();

    /** A route worth resuming: it has an order id and is not finished yet. */
    default boolean isValid() {
        String orderId = getOrderId();
        return orderId != null && !orderId.isEmpty() && isBeforeFinish();
    }

    /** The order status (getOrderStatus). */
    default int getStatus() {
        return getOrderStatus();
    }

    /** The destination the driver is heading to: the order's end point. */
    default MapServiceProvider.Poi getDestination() {
        return getToPoi();
    }

    /** Still being served (picking up, waiting or carrying the passenger): the serving page. */
    default boolean isServingRoute() {
        return isBeforeFinish();
    }

    /** This order is over while its travel (carpool) goes on: the travel link must be updated. */
    default boolean isLinkUpdate() {
        return !isBeforeFinish() && hasTravel() && !isTravelOver();
    }
}
