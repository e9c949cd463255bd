package com.peltelin.driver.order_serving.serving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/** The serving page's pick-up / send-off fragment: where the current order goes. */
public class GoPickFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        view.setText(order != null ? order.mToAddr : null);
        return view;
    }
}
