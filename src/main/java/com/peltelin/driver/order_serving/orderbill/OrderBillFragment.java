package com.peltelin.driver.order_serving.orderbill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

/** The bill shown after the trip ended; "done" opens the trip-end page and leaves serving. */
public class OrderBillFragment extends BaseOrderBillFragment {

    public static final int SCENE_TRIP_END = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button done = new Button(inflater.getContext());
        done.setText(com.peltelin.driver.R.string.hh_main_trip_end_order_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TripEndActivity.launchTripEnd(getActivity(), SCENE_TRIP_END, getOrderId(), null);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return done;
    }
}
