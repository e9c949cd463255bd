// Stand-in for the map router SDK's contract (com.didichuxing.map.maprouter.sdk.base.MapRouterContract).
package com.didichuxing.map.maprouter.sdk.base;

import android.view.View;

import navi.model.DriverInfo;

public interface MapRouterContract {

    /** The map router's view, an entrance of the navigation. */
    interface IMapRouterView extends NavEntrances.Entrance {
    }

    /** The page around the map: header, cards and bottom bar the host puts on it. */
    interface Router {
        void setHeaderView(View view);

        void addCardView(View view);

        /** Puts the view at the bottom; answers the view shown there. */
        View setBottomView(View view);
    }

    /** The router's presenter: route, navigation and order facts. */
    interface Presenter extends Router, BubbleHost.Callback {
        void setRouteContract(IRouteContract contract);

        boolean isNavigating();

        void stopNavigation(StopNavigationCallback callback);

        void modifyRoutePoint(RouteModifyParam param);

        void updateDestinationByDriver(RoutePoint end);

        void handlePushData(byte[] data);

        void setDriverInfo(DriverInfo info);

        void setOrderId(String orderId);

        void setBizType(int bizType);

        void setOrderStatus(int status);

        void setAppVersion(String version);

        void setRouteContext(RouteContext context);

        void setHHSfcType(String hhSfcType);

        /** Another page covers the map. */
        void onCovered();

        void onUncovered();
    }
}
