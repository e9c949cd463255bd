/*
 * Fills the filter order section of a ModeSettingsView from a ListenModeResponse. The section is
 * hidden and a log line written when the response or its data is null. It is also hidden when the
 * filter order, the good order and the county order all lack usable content. Otherwise the section
 * is made visible and each sub-block is pushed to the view. Every read of the filter order is
 * null-guarded, because visibility may rest on another source.
 */
package app.modesettings.presenter;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.SpiDepsApi;
import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import app.listenmode.ListenModePresenter;

/**
 * 只负责展示过滤订单模块
 */
public class FilterOrderPresenter extends ListenModePresenter<ModeSettingsView> {
    public static final String TAG = "OtherPresenter";

    public FilterOrderPresenter(Context context, ModeSettingsView view) {
        super(context, view);
    }

    @Override
    public void handleResponse(ListenModeResponse response) {
        // A null response or null data hides the view before any field is read.
        if (response == null || response.data == null) {
            view.setVisible(false);
            SpiDepsApi.log(TAG + ":fiter data is null,view gone!");
            return;
        }

        //验证数据合法性
        FiterOrder fiterOrder = response.data.fiterOrder;
        // The view is hidden only if all three tests fail. For example, a null filter order with a
        // good order holding only switch info still shows the view.
        if (fiterOrder == null || fiterOrder.settingItems == null) {
            GoodOrderInfo goodOrderInfo = response.data.goodOrder;
            if (goodOrderInfo == null
                    || (goodOrderInfo.getSettingInfo() == null && response.data.goodOrder.getSwitchInfo() == null)) {
                CountyOrder countyOrder = response.data.countyOrder;
                if (countyOrder == null || countyOrder.getItems() == null
                        || countyOrder.getItems().getContent() == null) {
                    view.setVisible(false);
                    SpiDepsApi.log(TAG + ":fiter data is null,view gone!");
                    return;
                }
            }
        }

        view.setVisible(true);
        // fiterOrder1 is the same object checked above, but it can still be null here if only good
        // order or county order passed the check, so its reads are guarded.
        FiterOrder fiterOrder1 = response.data.fiterOrder;
        //设置主标题
        if (fiterOrder1 != null) {
            view.setGroupTitle(fiterOrder1.title);
        }

        //好单助手
        GoodOrderInfo goodOrderInfo = response.data.goodOrder;
        // Passed as is, so the view gets null when the response has no good order.
        view.showGoodOrder(goodOrderInfo);

        //总开关
        if (fiterOrder1 != null && fiterOrder1.settingItems != null) {
            view.showSwitches(fiterOrder1.settingItems.buttonList);
        }

        //真实目的地
        if (response.data.realOrder != null && response.data.realOrder.items != null) {
            view.showRealDest(response.data.realOrder.items.realDest);
        }

        //交通管制提示
        if (fiterOrder1 != null && fiterOrder1.settingItems != null) {
            view.showTrafficControl(fiterOrder1.settingItems.trafficControl);
        }
        // May be null when visibility came from the filter or good order, and showCountyOrder then
        // receives null.
        CountyOrder  countyOrder =  response.data.countyOrder;
        //县域订单
        view.showCountyOrder(countyOrder);
    }
}
