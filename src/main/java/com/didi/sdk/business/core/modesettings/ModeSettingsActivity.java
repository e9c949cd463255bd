package com.didi.sdk.business.core.modesettings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.model.Switch;
import com.didi.sdk.business.core.modesettings.view.widgets.countyorder.CountyOrderSwitchFoldView;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

import java.util.List;

import app.modesettings.presenter.FilterOrderPresenter;
import app.modesettings.presenter.ModeSettingsView;
import dest.level.DestLevelAdapter;

/**
 * The listen-mode settings page: loads the driver's listen mode and lets FilterOrderPresenter
 * show its blocks (switches, good-order helper, destination levels, traffic tip, county orders).
 */
public class ModeSettingsActivity extends AppCompatActivity implements ModeSettingsView {

    private LinearLayout group;
    private TextView groupTitle;
    private LinearLayout switches;
    private TextView goodOrder;
    private TextView realDestTitle;
    private RecyclerView destLevels;
    private TextView trafficControl;
    private CountyOrderSwitchFoldView countyOrder;
    private FilterOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = new LinearLayout(this);
        group.setOrientation(LinearLayout.VERTICAL);
        groupTitle = add(new TextView(this));
        switches = add(new LinearLayout(this));
        switches.setOrientation(LinearLayout.VERTICAL);
        goodOrder = add(new TextView(this));
        realDestTitle = add(new TextView(this));
        destLevels = add(new RecyclerView(this));
        destLevels.setLayoutManager(new LinearLayoutManager(this));
        trafficControl = add(new TextView(this));
        countyOrder = add(new CountyOrderSwitchFoldView(this));
        ScrollView root = new ScrollView(this);
        root.addView(group);
        setContentView(root);

        presenter = createPresenter(this);
        NetRequestManager.getInstance().execute(new NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().getHost()).path("dGetListenMode").build(),
                new NetRequestCallback<ListenModeResponse>() {
                    @Override
                    public void onReceiveResponse(String id, ListenModeResponse response) {
                        presenter.onModeLoaded(null, response);
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                        presenter.onModeLoaded(null, null);
                    }
                });
    }

    private <T extends View> T add(T view) {
        group.addView(view);
        return view;
    }

    @Override
    public FilterOrderPresenter createPresenter(Context context) {
        return new FilterOrderPresenter(context, this);
    }

    @Override
    public void showTrafficControl(FiterOrder.TrafficControl control) {
        trafficControl.setText(control == null ? null : control.title);
    }

    @Override
    public void showGoodOrder(GoodOrderInfo info) {
        goodOrder.setText(info == null || info.getSettingInfo() == null ? null : info.getSettingInfo().title);
    }

    @Override
    public void showRealDest(RealItems.RealDest realDest) {
        realDestTitle.setText(realDest == null ? null : realDest.title);
        if (realDest != null && realDest.list != null) {
            destLevels.setAdapter(new DestLevelAdapter(this, realDest.list));
        }
    }

    @Override
    public void showCountyOrder(CountyOrder order) {
        countyOrder.bind(order == null || order.getItems() == null ? null : order.getItems().getRegion());
    }

    @Override
    public void showSwitches(List<Switch> buttonList) {
        switches.removeAllViews();
        if (buttonList == null) {
            return;
        }
        for (Switch item : buttonList) {
            CheckBox box = new CheckBox(this);
            box.setText(item.title);
            box.setChecked(item.status == 1);
            switches.addView(box);
        }
    }

    @Override
    public void setGroupTitle(String title) {
        groupTitle.setText(title);
    }

    @Override
    public void setVisible(boolean visible) {
        group.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
