/*
 * Order widget for the default order contract that also acts as its presenter. It returns the
 * inherited view cast to the default order view, reports zero top offset, bottom offset and
 * height, and forwards visibility changes to the inherited order widget.
 */
package app.navui;

import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.driver.xorder.XBaseOrderWidget;

import app.defaultorder.DefaultOrderContract;

public class DefaultOrderWidget extends XBaseOrderWidget<DefaultOrderContract.DefaultOrderView>
        implements DefaultOrderContract.DefaultOrderPresenter {

    public DefaultOrderWidget(NavSdk.MainView mainView, int orderStyle) {
        super(mainView, orderStyle);
    }

    /**
     * DefaultOrderContract.DefaultOrderPresenter
     */
    @Override
    public DefaultOrderContract.DefaultOrderView getView() {
        // Throws ClassCastException when the inherited view is not a DefaultOrderView.
        return (DefaultOrderContract.DefaultOrderView) view;
    }

    @Override
    public int getTopOffset() {
        return 0;
    }

    @Override
    public int getBottomOffset() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public NavSdk.MainView getMainView() {
        return mainView;
    }

    @Override
    public void setVisible(boolean visible) {
        orderWidget.setVisible(visible);
    }
}
