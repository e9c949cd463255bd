package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.peltelin.driver.base.RawActivity;

/**
 * The trip-end page of an order (scene: history detail, trip end, cancelled by the passenger); it
 * closes on the local broadcast action_finish_trip_end_page.
 */
public class TripEndActivity extends RawActivity {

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

    public String getTravelId() {
        return getIntent().getStringExtra(PARAMS_TRAVEL_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_main_activity_trip_end);
        TextView title = findViewById(R.id.txt_title);
        title.setText(getOrderId());
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
