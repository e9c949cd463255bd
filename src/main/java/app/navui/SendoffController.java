/*
 * Builds the send-off widget, wires it onto the main view, and acts as the send-off view in a
 * contract with a presenter. Tab clicks and close clicks are routed to the presenter, which must
 * be set through setPresenter before any click arrives. stop releases the widget and clears every
 * widget from the main view.
 */
package app.navui;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.driver.xorder.XSendoffExWidget;

import app.sendoff.SendoffContract;

public class SendoffController implements SendoffContract.SendoffView<SendoffContract.SendoffPresenter> {

    public NavSdk.MainView mainView;

    public XSendoffExWidget sendoffWidget;

    public SendoffContract.SendoffPresenter presenter;

    public SendoffController(NavSdk.MainView mainView) {
        this.mainView = mainView;

        sendoffWidget = new XSendoffExWidget(mainView, mainView.getMapContext());
        sendoffWidget.setBottomView(mainView.getBottomView());
        sendoffWidget.setPassengerInfoView(mainView.getPassengerInfoView());
        sendoffWidget.setOnTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab view's tag must hold an Integer; a null tag throws when it is unboxed,
                // and any other type throws ClassCastException.
                presenter.onTabSelected((Integer) v.getTag());
            }
        });
        sendoffWidget.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCloseClicked();
            }
        });
        // Registers the fully wired widget with the main view; stop later undoes this with
        // removeAllWidgets.
        mainView.addWidget(sendoffWidget);
    }

    /**
     * SendoffContract.SendoffView
     */
    @Override
    public void setPresenter(SendoffContract.SendoffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setSendoffVisible(boolean visible) {
        // Both showing and hiding pass the same constant second argument.
        sendoffWidget.show(visible, 2);
    }

    @Override
    public Context getContext() {
        return mainView.getMapContext();
    }

    @Override
    public MapView getMapView() {
        return mainView.getMapView();
    }

    @Override
    public NavSdk.MainView getMainView() {
        return mainView;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void stop() {
        sendoffWidget.release();
        if (mainView != null) {
            mainView.removeAllWidgets();
        }
    }
}
