package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

/** The empty-drive fee of the trip-end page. */
public class TripEndEmptyFeeView extends LinearLayoutCompat {

    public final TextView titleView;
    public final TextView feeView;

    public TripEndEmptyFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        feeView = new TextView(context);
        addView(titleView);
        addView(feeView);
    }

    public void bind(Activity activity, TripEndDetail.EmptyFeeOrderDetail detail) {
        titleView.setText(detail.title);
        feeView.setText(detail.feeText);
    }
}
