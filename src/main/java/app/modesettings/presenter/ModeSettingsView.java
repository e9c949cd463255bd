/*
 * View contract driven by FilterOrderPresenter: one visibility switch, a group title and one show
 * method per filter order sub-block, each taking model objects straight from the response.
 */
package app.modesettings.presenter;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.model.Switch;

import java.util.List;

import app.listenmode.ListenModeView;

/**
 * 各个子模式Presenter逻辑对应不同模块的View层.
 */
public interface ModeSettingsView extends ListenModeView {

    void showTrafficControl(FiterOrder.TrafficControl trafficControl);

    /**
     * FilterOrderPresenter calls this with null when the response has no good order.
     */
    void showGoodOrder(GoodOrderInfo goodOrderInfo);

    void showRealDest(RealItems.RealDest realDest);

    /**
     * Can receive null when no county order is present.
     */
    void showCountyOrder(CountyOrder countyOrder);

    void showSwitches(List<Switch> buttonList);

    void setGroupTitle(String title);

    /**
     * Called before any show method, and a false call is never followed by further updates for
     * that response.
     */
    void setVisible(boolean visible);
}
