package com.sdk.address.address.confirm.search.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

/**
 * The destination confirm card: the chosen address's name and the confirm button
 * (confirm_guide_destination). It keeps the address the confirm button confirms.
 */
public class SearchConfirmBottomGuideLayout extends LinearLayout {

    public interface BottomCardStateChangeListener {
        void onSlide(float offset);

        void onStateChanged(int oldState, int newState, int cardHeight);
    }

    private final TextView nameView;
    private final TextView confirmView;
    private RpcPoi confirmAddress;
    private BottomCardStateChangeListener stateChangeListener;
    private ConfirmCardItemListener.ItemClickListener itemClickListener;

    public SearchConfirmBottomGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_confirm_bottom_guide_layout, this);
        nameView = findViewById(R.id.confirm_guide_name);
        confirmView = findViewById(R.id.confirm_guide_destination);
    }

    public void setBottomCardStateChangeListener(BottomCardStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setItemClickListener(ConfirmCardItemListener.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public RpcPoi getConfirmAddress() {
        return confirmAddress;
    }

    /** The card's height while it shows the best-view guide (its laid-out height). */
    public int getGuideBestViewCardHeight() {
        return getHeight();
    }

    public void updateConfirmAddress(CommonAddressResult result, boolean isDrag) {
        confirmAddress = result == null ? null : result.getPoi();
        nameView.setText(confirmAddress == null || confirmAddress.base_info == null ? "" : confirmAddress.base_info.displayname);
    }

    public void setConfirmButtonClickableAndEnable(boolean clickableAndEnable) {
        confirmView.setClickable(clickableAndEnable);
        confirmView.setEnabled(clickableAndEnable);
    }
}
