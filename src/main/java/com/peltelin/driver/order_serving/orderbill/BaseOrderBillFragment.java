package com.peltelin.driver.order_serving.orderbill;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;

/** A bill page of a finished order: its arguments carry the order id and the finish data. */
public class BaseOrderBillFragment extends Fragment {

    public String getOrderId() {
        return getArguments() != null ? getArguments().getString(OrderServingClient.PARAMS_OID) : null;
    }

    public NOrderFinishResponse getFinishData() {
        return getArguments() != null
                ? (NOrderFinishResponse) getArguments().getSerializable(OrderServingClient.PARAMS_FINISH_DATA) : null;
    }
}
