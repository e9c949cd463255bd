// Stand-in for the navigation/map SDK type com.didi.nav.sdk.driver.widget.WaitWidget (outside code, not served):
// the wait-for-passenger widget over the navigation map: back and confirm buttons, the host's
// bottom/passenger/title/message views, and the route/step margins it reports.
package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class WaitWidget extends FrameLayout {

    public static class WidgetViewOp {
        public boolean reportBtnVisible = true;
    }

    public interface WaitMarginChangeListener {
        void onRouteMarginChanged(int margin);

        void onStepMarginChanged(int margin);
    }

    public final LinearLayout content;
    public final Button backButton;
    public final Button confirmButton;
    public WidgetViewOp viewOp = new WidgetViewOp();
    public WaitMarginChangeListener marginChangeListener;
    public boolean navButtonEnabled;
    public boolean waitEnabled;
    public int waitArg;
    public boolean stopped;
    public View msgView;

    public WaitWidget(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        backButton = new Button(context);
        confirmButton = new Button(context);
        content.addView(backButton);
        content.addView(confirmButton);
    }

    public void setWidgetViewOp(WidgetViewOp op) {
        viewOp = op;
    }

    public void setBackClickListener(View.OnClickListener l) {
        backButton.setOnClickListener(l);
    }

    public void setConfirmClickListener(View.OnClickListener l) {
        confirmButton.setOnClickListener(l);
    }

    public void setWaitMarginChangeListener(WaitMarginChangeListener l) {
        marginChangeListener = l;
    }

    public void setNavButtonEnabled(boolean enabled, int arg) {
        navButtonEnabled = enabled;
    }

    public void setWaitEnabled(boolean enabled, int arg) {
        waitEnabled = enabled;
        waitArg = arg;
        confirmButton.setEnabled(enabled);
    }

    public void setBottomView(View v) {
        attach(v);
    }

    public void setPassengerInfoView(View v) {
        attach(v);
    }

    public void setTitleView(View v) {
        attach(v);
    }

    public void setMsgView(View v) {
        bindMsgView(v);
    }

    public void bindMsgView(View v) {
        if (msgView != null && msgView != v) {
            content.removeView(msgView);
        }
        msgView = v;
        attach(v);
    }

    /** Lays the widget out again and reports the margins of the route and step areas. */
    public void refresh() {
        requestLayout();
        if (marginChangeListener != null) {
            marginChangeListener.onRouteMarginChanged(content.getTop() + content.getHeight());
            marginChangeListener.onStepMarginChanged(content.getTop());
        }
    }

    public void stop() {
        stopped = true;
        backButton.setOnClickListener(null);
        confirmButton.setOnClickListener(null);
        marginChangeListener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void attach(View v) {
        if (v == null || v.getParent() == content) {
            return;
        }
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        content.addView(v);
    }
}
