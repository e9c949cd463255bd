// Stands in for the nav SDK's send-off widget (com.didi.nav.sdk.driver.xorder.XSendoffExWidget):
// the send-off panel with tabs and a close button over the navigation page.
package com.didi.nav.sdk.driver.xorder;

import android.content.Context;
import android.view.View;

import com.didi.nav.sdk.NavSdk;

public class XSendoffExWidget {

    public final NavSdk.MainView mainView;
    public final Context context;
    public View bottomView;
    public View passengerInfoView;
    public View.OnClickListener onTabClickListener;
    public View.OnClickListener onCloseClickListener;
    public boolean showing;
    public int showType;
    public boolean released;

    public XSendoffExWidget(NavSdk.MainView mainView, Context context) {
        this.mainView = mainView;
        this.context = context;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setPassengerInfoView(View passengerInfoView) {
        this.passengerInfoView = passengerInfoView;
    }

    public void setOnTabClickListener(View.OnClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.onCloseClickListener = listener;
    }

    public void show(boolean visible, int type) {
        showing = visible;
        showType = type;
    }

    public void release() {
        released = true;
        showing = false;
    }
}
