package com.peltelin.driver.order_serving.tripend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/** The ended order on the trip-end page: from and to. */
public class TripEndOrderView extends LinearLayout {

    public String from;
    public String customerLink;
    public String travelId;

    public TripEndOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bind(NOrderInfo orderInfo, String from, String customerLink, String travelId) {
        this.from = from;
        this.customerLink = customerLink;
        this.travelId = travelId;
        removeAllViews();
        if (orderInfo == null) {
            return;
        }
        addRow(orderInfo.mFromAddr);
        addRow(orderInfo.mToAddr);
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        addView(row);
    }
}
