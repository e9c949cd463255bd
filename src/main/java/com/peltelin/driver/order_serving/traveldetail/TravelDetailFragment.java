package com.peltelin.driver.order_serving.traveldetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;
import com.peltelin.driver.order_serving.traveldetail.view.TravelDetailView;

/** The travel's detail ("more") page, shown inside the serving page: "dGetTravelDetail" rows. */
public class TravelDetailFragment extends Fragment implements TravelDetailContract.View, TravelDetailContract.Presenter {

    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    public TravelDetailView travelDetailView;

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
        travelDetailView = new TravelDetailView(inflater.getContext());
        travelDetailView.setPresenter(this, this);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        loadTravelDetail(args.getString(PARAMS_OID), args.getString(PARAMS_TRAVEL_ID));
        return travelDetailView;
    }

    @Override
    public void loadTravelDetail(String oid, final String travelId) {
        NetRequestManager.getInstance().sendRequest(RequestHttpBiz.builder("dGetTravelDetail/index")
                .addParam("oid", oid)
                .addParam("travel_id", travelId)
                .build(), new NetRequestCallback<NTripInfoResponse>() {
            @Override
            public void onReceiveResponse(String id, NTripInfoResponse response) {
                if (response != null && response.errno == 0) {
                    showTravelDetail(response.travel_list, travelId);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }

    @Override
    public void showTravelDetail(NTripInfoResponse.TravelDetail travelDetail, String travelId) {
        if (travelDetailView != null && isAdded()) {
            travelDetailView.bindTravelDetail(travelDetail, travelId);
        }
    }
}
