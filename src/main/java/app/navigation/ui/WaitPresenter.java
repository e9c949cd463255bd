/*
 * Drives a WaitWidget on behalf of a NavContract.NavView. The constructor creates the widget and
 * copies options and child views from the nav view. It also wires the widget's clicks and margin
 * changes to the callback, then adds the widget to the nav view. The callback is the view field
 * held by BaseRouteController, returned only when it implements WaitPresenterCallback, so events
 * are dropped while it holds no such object. The WaitView methods forward to the widget, and stop
 * releases the nav view before stopping the widget.
 */
package app.navigation.ui;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavContract;
import com.didi.nav.sdk.driver.widget.WaitWidget;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.List;

import nav.route.view.BaseRouteController;
import nav.route.view.RouteContracts;

public class WaitPresenter extends BaseRouteController<WaitContract.WaitPresenterCallback> implements
        WaitContract.WaitView {
    public WaitWidget waitWidget;
    public NavContract.NavView navView;

    public WaitPresenter(NavContract.NavView navView) {
        super(navView);
        this.navView = navView;
        waitWidget = new WaitWidget(navView.getMapContext());
        WidgetViewOptions viewOp = navView.getWidgetViewOptions();
        // Only reportBtnVisible is carried over from the nav view's options. When
        // getWidgetViewOptions returns null, no op is set on the widget.
        if (viewOp != null) {
            WaitWidget.WidgetViewOp op = new WaitWidget.WidgetViewOp();
            op.reportBtnVisible = viewOp.reportBtnVisible;
            waitWidget.setWidgetViewOp(op);
        }
        waitWidget.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener re-reads getCallback when the event fires, so a callback set after
                // construction still receives events, and a missing one drops them.
                if (getCallback() != null) {
                    getCallback().onBackClick();
                }
            }
        });
        waitWidget.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback() != null) {
                    getCallback().onConfirmClick();
                }
            }
        });
        waitWidget.setWaitMarginChangeListener(new WaitWidget.WaitMarginChangeListener() {
            @Override
            public void onRouteMarginChanged(int margin) {
                // Route and step margins are forwarded to the callback's RouteProgressListener
                // methods as progress values.
                if (getCallback() != null) {
                    getCallback().onRouteProgress(margin);
                }
            }

            @Override
            public void onStepMarginChanged(int margin) {
                if (getCallback() != null) {
                    getCallback().onStepProgress(margin);
                }
            }
        });
        waitWidget.setNavButtonEnabled(true, 0);
        waitWidget.setWaitEnabled(true, 2);
        waitWidget.setBottomView(navView.getBottomView());
        waitWidget.setPassengerInfoView(navView.getPassengerInfoView());
        waitWidget.setTitleView(navView.getTitleView());
        // The message view is attached only when present; bindMsgView later passes the nav view's
        // current one to the widget's bindMsgView.
        if (navView.getMsgView() != null) {
            waitWidget.setMsgView(navView.getMsgView());
        }
        // Added last, after all listeners and child views are in place.
        navView.addWidget(waitWidget);

    }

    @Override
    public WaitContract.WaitPresenterCallback createRouteController() {
        return getCallback();
    }

    @Override
    public void setView(RouteContracts.RouteProgressListener view) {
        super.setView(view);
    }

    @Override
    public WaitContract.WaitPresenterCallback getCallback() {
        // Returns the inherited view only when it implements WaitPresenterCallback, otherwise
        // null, which every listener above checks for.
        if (null != this.view && this.view instanceof WaitContract.WaitPresenterCallback) {
            return (WaitContract.WaitPresenterCallback) this.view;
        } else {
            return null;
        }
    }

    @Override
    public Context getContext() {
        return navView.getMapContext();
    }

    @Override
    public MapView getMapView() {
        return navView.getMapView();
    }

    @Override
    public List<PassengerInfo> getPassengerInfoList() {
        return navView.getPassengerInfoList();
    }

    @Override
    public void setWaitEnabled(boolean enable) {
        waitWidget.setWaitEnabled(enable, -1);
    }

    @Override
    public void refreshWait() {
        waitWidget.refresh();
    }

    @Override
    public void bindMsgView() {
        waitWidget.bindMsgView(navView.getMsgView());
    }

    @Override
    public void stop() {
        navView.release();
        waitWidget.stop();
    }
}
