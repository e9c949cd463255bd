package com.peltelin.driver.order_serving.tripend.presenter;

import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

/**
 * The trip-end page's presenter: shows the page's detail and its buttons; the buttons finish the
 * page, go on to the serial order, or (discard) end the work and leave in the offline flow.
 */
public class TripEndDetailPresenter implements TripEndContract.DetailPresenter {

    /** Set when the driver chose to stop working from a trip-end page. */
    public static boolean endOfflineFlow;

    public final TripEndContract.Parent parent;
    public TripEndContract.CancelView view;

    public TripEndDetailPresenter(TripEndContract.Parent parent, TripEndContract.CancelView view) {
        this.parent = parent;
        this.view = view;
    }

    public static boolean isEndOfflineFlow() {
        return endOfflineFlow;
    }

    public static void resetOfflineState() {
        endOfflineFlow = false;
    }

    @Override
    public TripEndContract.Parent getParent() {
        return parent;
    }

    @Override
    public void onCreate() {
        TripEndDetail detail = parent.getDetail();
        if (view == null || detail == null) {
            return;
        }
        view.showDetail(detail);
        view.updateBottomButtons(detail, parent.getScene());
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void prepareFinish() {
        resetOfflineState();
    }

    @Override
    public void onFinishButtonsShown() {
    }

    @Override
    public void onFinishOrder() {
        finishPage();
    }

    @Override
    public void onDiscard() {
        endOfflineFlow = true;
        finishPage();
    }

    @Override
    public void onBackHome() {
        finishPage();
    }

    @Override
    public void onSerialClick() {
        TripEndDetail detail = parent.getDetail();
        if (detail != null && detail.serialOid != null) {
            FlowServingOrderUtils.processOrderToServing(detail.serialOid, null, true, null, null);
        }
        finishPage();
    }

    public final void finishPage() {
        RawActivity activity = view != null ? view.getActivity() : null;
        if (activity != null) {
            activity.finish();
        }
    }
}
