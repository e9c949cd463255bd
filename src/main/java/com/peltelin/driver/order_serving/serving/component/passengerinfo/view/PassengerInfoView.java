package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/** Two lines: the pick-up address and the destination. */
public class PassengerInfoView implements IPassengerInfoView {
    public final LinearLayout root;
    public final TextView fromText;
    public final TextView toText;
    private NOrderInfo order;

    public PassengerInfoView(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        fromText = new TextView(context);
        toText = new TextView(context);
        root.addView(fromText);
        root.addView(toText);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void showOrder(NOrderInfo order) {
        this.order = order;
        fromText.setText(order == null ? null : order.mFromAddr);
        toText.setText(order == null ? null : order.mToAddr);
    }

    @Override
    public void setNavigating(boolean navigating) {
        // The next place is the pick-up address until the passenger is on board.
        boolean onBoard = order != null && order.isInService();
        fromText.setVisibility(navigating && onBoard ? View.GONE : View.VISIBLE);
        toText.setVisibility(navigating && !onBoard ? View.GONE : View.VISIBLE);
    }
}
