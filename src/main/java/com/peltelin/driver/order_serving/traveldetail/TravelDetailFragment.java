package com.peltelin.driver.order_serving.traveldetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.order_serving.OrderServingActivity;

/** The travel's detail ("more") page, shown inside the serving page. */
public class TravelDetailFragment extends Fragment {

    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    /** Shows the detail of travelId (order oid) in the serving page; elsewhere nothing opens. */
    public static void start(Context context, String oid, String travelId) {
        if (!(context instanceof OrderServingActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_OID, oid);
        bundle.putString(PARAMS_TRAVEL_ID, travelId);
        ((OrderServingActivity) context).getCallBack().navigate(TravelDetailFragment.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(getArguments() != null ? getArguments().getString(PARAMS_TRAVEL_ID) : null);
        return view;
    }
}
