/*
 * Lists a trip's orders: construction inflates the layout and finds the order container, then
 * bindTravelDetail appends one OrderDetailView per OrderInfo, each handed the presenter stored by
 * setPresenter. setPresenter must run before binding, or the rows get a null presenter. Each bind
 * appends rows without clearing earlier ones.
 */
package com.peltelin.driver.order_serving.traveldetail.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.didi.sdk.business.api.ContextProvider;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailContract;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

import java.util.ArrayList;

public class TravelDetailView extends LinearLayout {

    /**
     * Taken from the application context through ContextProvider when the view is built, not from
     * the view's own context.
     */
    public final Resources resources = ContextProvider.getInstance().getAppContext().getResources();
    public int stateFlag;

    public int dividerPx;

    public int extraFlag;
    public LinearLayout orderListLayout;
    public TravelDetailContract.Presenter presenter;

    public TravelDetailView(Context context) {
        this(context, null);
    }

    public TravelDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chain ends in initView, so orderListLayout is set before any bind
        // call.
        initView(context);
    }

    public TravelDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void bindTravelDetail(NTripInfoResponse.TravelDetail travelDetail, String travelId) {
        if (travelDetail != null) {
            // A null detail or a null or empty list adds nothing; travelId passes unchanged to
            // each row.
            if (travelDetail.order_list != null && !travelDetail.order_list.isEmpty()) {
                addOrderViews(travelDetail.order_list, travelId);
            }
        }
    }

    /**
     * The view argument is not stored; only the presenter is kept for later rows.
     */
    public void setPresenter(TravelDetailContract.Presenter presenter, TravelDetailContract.View view) {
        this.presenter = presenter;
    }

    public final void addOrderViews(ArrayList<NTripInfoResponse.OrderInfo> order_list, String travelId) {
        for (NTripInfoResponse.OrderInfo o : order_list) {
            OrderDetailView orderDetailView = new OrderDetailView(getContext());
            orderDetailView.setPresenter(presenter);
            orderDetailView.bindOrderInfo(o, travelId);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Each row fills the container's width and wraps its own height.
            orderListLayout.addView(orderDetailView, params);
        }
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.hh_main_travel_detail_info_layout, this);

        // The inflated layout must contain this id, because addOrderViews adds every row to it.
        orderListLayout = findViewById(R.id.travel_detail_order_list);
    }
}
