package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;

/**
 * The trip-end page of an order (scene: history detail, trip end, cancelled by the passenger): the
 * order's trip-end detail ("dGetTripEndDetail") in a TripEndCancelView; it closes on the local
 * broadcast action_finish_trip_end_page.
 */
public class TripEndActivity extends RawActivity implements TripEndContract.Parent {

    public static final String PARAMS_SCENE = "params_scene";
    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";
    public static final String ACTION_FINISH = "action_finish_trip_end_page";

    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static Intent createIntent(Context context, int scene, String orderId, String travelId) {
        Intent intent = new Intent(context, TripEndActivity.class);
        intent.putExtra(PARAMS_SCENE, scene);
        intent.putExtra(PARAMS_OID, orderId);
        intent.putExtra(PARAMS_TRAVEL_ID, travelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launch(Context context, int scene, String orderId, String travelId) {
        context.startActivity(createIntent(context, scene, orderId, travelId));
    }

    public static void launchTripEnd(Activity activity, int scene, String orderId, String travelId) {
        Context context = activity != null ? activity : com.peltelin.driver.app.HHDriverApplication.getInstance();
        launch(context, scene, orderId, travelId);
    }

    public int getScene() {
        return getIntent().getIntExtra(PARAMS_SCENE, 0);
    }

    public String getOrderId() {
        return getIntent().getStringExtra(PARAMS_OID);
    }

    public TripEndDetail detail;
    public TripEndCancelView cancelView;

    @Override
    public TripEndDetail getDetail() {
        return detail;
    }

    public String getTravelId() {
        return getIntent().getStringExtra(PARAMS_TRAVEL_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_main_activity_trip_end);
        loadDetail();
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    public void loadDetail() {
        NetRequestManager.getInstance().sendRequest(RequestHttpBiz.builder("dGetTripEndDetail/index")
                .addParam("oid", getOrderId())
                .addParam("travel_id", getTravelId())
                .build(), new NetRequestCallback<TripEndDetail.Response>() {
            @Override
            public void onReceiveResponse(String id, TripEndDetail.Response response) {
                if (response != null && response.errno == 0 && response.data != null && !isFinishing()) {
                    showDetail(response.data);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }

    public void showDetail(TripEndDetail detail) {
        this.detail = detail;
        if (cancelView != null) {
            cancelView.destroy();
        }
        cancelView = new TripEndCancelView(this);
        cancelView.setPresenter(new TripEndDetailPresenter(this, cancelView));
        cancelView.setOrderInfo(getOrderId(), getTravelId());
        cancelView.createView(getLayoutInflater(), (ViewGroup) findViewById(R.id.trip_end_container));
    }

    @Override
    protected void onDestroy() {
        if (cancelView != null) {
            cancelView.destroy();
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
