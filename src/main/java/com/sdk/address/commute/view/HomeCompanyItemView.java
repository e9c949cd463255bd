package com.sdk.address.commute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.poibase.model.common.RpcCommonPoi;

/**
 * A home (3) or company (4) row of the common-address page: the set address (or the hint) and a
 * menu button once an address is set.
 */
public class HomeCompanyItemView extends LinearLayout {

    public interface HomeCompanyItemListener {
        void onClickMenu(int itemType);

        void onClickToSet(int itemType);
    }

    private final TextView contentView;
    private final TextView menuView;
    private int itemType;
    private RpcCommonPoi poi;

    public HomeCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_sug_home_company_item, this);
        contentView = findViewById(R.id.sug_home_company_content);
        menuView = findViewById(R.id.sug_home_company_more);
    }

    public void setup(int itemType, HomeCompanyItemListener listener) {
        this.itemType = itemType;
        setOnClickListener(v -> {
            if (poi == null) {
                listener.onClickToSet(this.itemType);
            }
        });
        menuView.setOnClickListener(v -> listener.onClickMenu(this.itemType));
        setPoi(null);
    }

    public void setPoi(RpcCommonPoi poi) {
        this.poi = poi;
        if (poi == null) {
            contentView.setText(itemType == 3 ? R.string.poi_one_address_home_hint : R.string.poi_one_address_company_hint);
            menuView.setVisibility(GONE);
        } else {
            contentView.setText(poi.displayName);
            menuView.setVisibility(VISIBLE);
        }
    }
}
