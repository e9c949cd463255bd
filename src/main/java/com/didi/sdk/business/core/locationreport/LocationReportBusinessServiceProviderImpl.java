package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The location report stream over {@link CollectLocationInfoManager}. */
public class LocationReportBusinessServiceProviderImpl implements LocationReportBusinessServiceProvider {

    private static final String TAG = "LocationReport ";
    private static final List<IReportListener> REPORT_LISTENERS = new CopyOnWriteArrayList<>();

    public static void log(String msg) {
        AppLog.getLogger().info(TAG + msg);
    }

    public static void logWithTag(String tag, String msg) {
        AppLog.getLogger().info(TAG + tag + msg);
    }

    /** Every report sent tells the listeners. */
    public static void notifyReport() {
        for (IReportListener listener : REPORT_LISTENERS) {
            listener.onReport();
        }
    }

    @Override
    public void start() {
        CollectLocationInfoManager.getInstance().startUpload();
    }

    @Override
    public void startReport() {
        CollectLocationInfoManager.getInstance().updateStatus(CollectLocationInfoManager.STATUS_ORDER_SERVING);
    }

    @Override
    public void setInterval(int status) {
        CollectLocationInfoManager.getInstance().updateStatus(status);
    }

    @Override
    public void updateOrder(FilterOrder order) {
        CollectLocationInfoManager.getInstance().updateCurrentOrder(order == null ? null : new ReportOrder(order));
    }

    @Override
    public void addReportListener(IReportListener listener) {
        if (listener != null && !REPORT_LISTENERS.contains(listener)) {
            REPORT_LISTENERS.add(listener);
        }
    }

    /** The serving order's phase by its status: 1 on the way, 2 arrived, 4 serving, 5 finished. */
    static final class ReportOrder implements FilterOrderI, java.io.Serializable {
        final String orderId;
        final int status;

        ReportOrder(FilterOrder order) {
            this.orderId = order.orderId;
            this.status = order.status;
        }

        @Override
        public String getOrderId() {
            return orderId;
        }

        @Override
        public boolean isOnTheWay() {
            return status == 1;
        }

        @Override
        public boolean isArrived() {
            return status == 2;
        }

        @Override
        public boolean isServing() {
            return status == 4;
        }

        @Override
        public boolean isFinished() {
            return status == 5;
        }

        @Override
        public String toString() {
            return "ReportOrder{" + orderId + ", status=" + status + "}";
        }
    }
}
