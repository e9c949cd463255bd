package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.servingcontroller.CarpoolServingController;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.BaseServingController;
import com.peltelin.driver.order_serving.serving.util.ICallBack;

/**
 * The serving page: serves the order named by params_oid through BaseServingController; the
 * action button is the driver's input to the current state, fragments (the bill) show in the
 * container.
 */
public class OrderServingActivity extends BaseRawActivity {

    public BaseServingController servingController;

    public final ICallBack callBack = new ICallBack() {
        @Override
        public void navigate(Class<? extends Fragment> cls, Bundle bundle) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), cls.getName());
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.serving_container, fragment)
                    .commitAllowingStateLoss();
        }
    };

    public static void launch(Activity source, String oid, Bundle bundle) {
        Context context = source != null ? source : com.peltelin.driver.app.HHDriverApplication.getInstance();
        Intent intent = new Intent(context, OrderServingActivity.class);
        intent.putExtra("params_oid", oid);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_main_activity_order_serving);
        NOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        // An order of a travel (a carpool trip) is served along the travel's route plan.
        servingController = current != null && current.hasTravel()
                ? new CarpoolServingController(this) : new BaseServingController(this);
        findViewById(R.id.serving_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servingController.handleInput(null);
            }
        });
        if (!(servingController instanceof CarpoolServingController)) {
            // The page's slide (action_order_bottom_click); Carpool registers its own receivers when it starts.
            servingController.registerReceiver();
        }
        callBack.navigate(GoPickFragment.class, getIntent().getExtras());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Started once GoPickFragment is up, so its FlowMapPresenter hears the opening status and draws the route.
        servingController.startServing(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        TextView title = findViewById(R.id.serving_title);
        title.setText(order != null ? order.mToAddr : null);
    }

    @Override
    protected void onDestroy() {
        if (servingController != null && servingController.controller.getCurrentState() != null) {
            servingController.exitServing();
        }
        super.onDestroy();
    }
}
