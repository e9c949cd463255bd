// Stand-in for the navigation/map SDK type com.didi.nav.sdk.NavContract (outside code, not served):
// the host navigation view that widgets are added to.
package com.didi.nav.sdk;

import android.view.View;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.List;

public class NavContract {

    public interface NavView extends com.didi.nav.sdk.hundredtwelveceqkykksf_2.hundredtwelveceqkykksf_3 {
        WidgetViewOptions getWidgetViewOptions();

        View getBottomView();

        View getPassengerInfoView();

        View getTitleView();

        View getMsgView();

        List<PassengerInfo> getPassengerInfoList();

        void addWidget(View widget);

        void release();
    }
}
