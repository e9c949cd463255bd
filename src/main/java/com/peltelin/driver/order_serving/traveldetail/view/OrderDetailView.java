package com.peltelin.driver.order_serving.traveldetail.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.order_serving.traveldetail.TravelDetailContract;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

/** One order of a travel: passenger, from and to. */
public class OrderDetailView extends LinearLayout {

    public TravelDetailContract.Presenter presenter;

    public OrderDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setPresenter(TravelDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void bindOrderInfo(NTripInfoResponse.OrderInfo orderInfo, String travelId) {
        removeAllViews();
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.passenger != null) {
            addRow(orderInfo.passenger.nickname);
        }
        if (orderInfo.order_detail != null) {
            addRow(orderInfo.order_detail.from);
            addRow(orderInfo.order_detail.to);
        }
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        addView(row);
    }
}
