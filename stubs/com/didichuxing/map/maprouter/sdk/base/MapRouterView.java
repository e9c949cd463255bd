// Stand-in for the map router SDK's view (com.didichuxing.map.maprouter.sdk.base.MapRouterView): no
// map is drawn; header, cards and bottom view are stacked in a column, and its presenter keeps the
// route facts it is given. No navigation ever runs, so stopping answers at once.
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import navi.model.DriverInfo;

public class MapRouterView extends FrameLayout implements MapRouterContract.IMapRouterView {
    private final LinearLayout column;
    private final LinearLayout cards;
    private View header;
    private View bottom;
    private final RouterPresenter presenter = new RouterPresenter();

    public MapRouterView(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        cards = new LinearLayout(context);
        cards.setOrientation(LinearLayout.VERTICAL);
        column.addView(cards);
        addView(column);
    }

    public MapRouterContract.Presenter getPresenter() {
        return presenter;
    }

    public class RouterPresenter implements MapRouterContract.Presenter {
        public IRouteContract contract;
        public DriverInfo driverInfo;
        public String orderId;
        public int bizType;
        public int orderStatus;
        public String appVersion;
        public RouteContext routeContext;
        public String hhSfcType;
        public boolean covered;
        public String bubbleText;

        @Override
        public void setHeaderView(View view) {
            if (header != null) {
                column.removeView(header);
            }
            header = view;
            column.addView(view, 0);
        }

        @Override
        public void addCardView(View view) {
            cards.addView(view);
        }

        @Override
        public View setBottomView(View view) {
            if (bottom != null) {
                column.removeView(bottom);
            }
            bottom = view;
            column.addView(view);
            return view;
        }

        @Override
        public void setRouteContract(IRouteContract contract) {
            this.contract = contract;
        }

        @Override
        public boolean isNavigating() {
            return false;
        }

        @Override
        public void stopNavigation(StopNavigationCallback callback) {
            if (callback != null) {
                callback.onStopped();
            }
        }

        @Override
        public void modifyRoutePoint(RouteModifyParam param) {
        }

        @Override
        public void updateDestinationByDriver(RoutePoint end) {
        }

        @Override
        public void handlePushData(byte[] data) {
        }

        @Override
        public void setDriverInfo(DriverInfo info) {
            this.driverInfo = info;
        }

        @Override
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        @Override
        public void setOrderStatus(int status) {
            this.orderStatus = status;
        }

        @Override
        public void setAppVersion(String version) {
            this.appVersion = version;
        }

        @Override
        public void setRouteContext(RouteContext context) {
            this.routeContext = context;
        }

        @Override
        public void setHHSfcType(String hhSfcType) {
            this.hhSfcType = hhSfcType;
        }

        @Override
        public void onCovered() {
            covered = true;
        }

        @Override
        public void onUncovered() {
            covered = false;
        }

        @Override
        public void onShowBubble(String message, boolean hasGuide) {
            bubbleText = message;
        }

        @Override
        public void onDismissBubble() {
            bubbleText = null;
        }
    }
}
