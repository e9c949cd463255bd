/*
 * Implements ServingService, registered through AutoService, and exposes order-serving helpers to
 * other modules. These cover page-name lookup for serving screens, order reads from OrderCache, a
 * pending-order check, order-flow start and navigation, trip-end page control, and driver-cancel
 * handling. Each helper is a static nested class created once in a final field when the facade is
 * built, and every getter returns that field, so callers share one instance per facade. Several
 * interface methods are empty or return constants.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ActivityService2;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.api.serving.CancelProcessor;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.cancel.CancelModel;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.cancelconfirm.CancelPageCurrentCache;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.orderbill.BaseOrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.CancelUtil;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;
import com.peltelin.driver.order_serving.serving.util.OperateUtils;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

import app.serving.SceneNavigator;
import app.serving.ServingActions;
import app.serving.ServingRepository;
import app.serving.ServingService;
import app.serving.ServingState;
import app.serving.ServingWorkflow;

import order.Route;

import spi.AutoService;

import java.util.List;

/**
 * 本类持有避免重复创建的命名内部类，每次 {@code getPageNameSource()} / {@code getWorkflow()} 调用都返回
 * 同一个实例。
 */
@AutoService(ServingService.class)
public class ServingFacade implements ServingService {

    // ===================== 跨模块提供者 =====================

    public final PageTracker.PageNameSource pageNameResolver = new PageNameResolver();
    /**
     * Created eagerly with the facade; none of the nested helper classes has instance fields, so
     * sharing one instance of each across all callers carries no per-caller state.
     */
    public final ServingRepository orderQuery = new OrderQueryProvider();
    public final ServingWorkflow pendingOrderChecker = new PendingOrderChecker();
    public final ServingState noOpListener = new NoOpListener();
    public final ServingActions orderFlowStarter = new OrderFlowStarter();
    public final SceneNavigator tripEndNavigator = new TripEndNavigator();
    public final CancelProcessor cancelHandler = new CancelMessageHandler();

    // ===================== 页面检测 =====================

    @Override
    public boolean hasCurrentActivity() {
        // True whenever ActivityService2 reports any current Activity, whatever its type or
        // lifecycle state.
        return ActivityService2.getInstance().getCurrentActivity() != null;
    }

    @Override
    public boolean isActivityActive(Activity activity) {
        // Only BaseRawActivity subclasses can count as active; any other Activity, or null, yields
        // false because instanceof fails before the casts run. Either the showing flag or the
        // resumed state is enough.
        return activity instanceof BaseRawActivity
                && (((BaseRawActivity) activity).isShowing()
                        || ((BaseRawActivity) activity).isResumedState());
    }

    @Override
    public boolean hasServingOrder() {
        // Needs both a cached current order and a current Activity; getLastRoute is read first, so
        // hasCurrentActivity is not consulted when the cache has no current order.
        return getRepository().getLastRoute() != null && hasCurrentActivity();
    }

    @Override
    public boolean isServingEnabled() {
        // Constant false; nothing in this class changes it.
        return false;
    }

    // ===================== 流程控制 =====================

    @Override
    public void sendFinishOrContinueBroadcast() {
        // Sent through LocalBroadcastManager on the application context, so only receivers
        // registered with that same manager in this process get it. Their action string must match
        // this one exactly.
        Intent intent = new Intent("FINISH_OR_CONTINUE_ORDER_ACTION");
        LocalBroadcastManager.getInstance(ContextProvider.getInstance().getAppContext())
                .sendBroadcast(intent);
    }

    @Override
    public void cancelOrder(String orderId) {
        // Passes null for the two remaining CancelUtil.cancelOrder arguments, so callers of this
        // entry point can supply only the order id.
        CancelUtil.cancelOrder(orderId, null, null);
    }

    @Override
    public void onInit() {
        // no-op
    }

    @Override
    public void operateOrder(Activity activity, String orderId) {
        OperateUtils.getInstance().operateOrder(activity, orderId);
    }

    // ===================== 导航 =====================

    @Override
    public void openPage(FragmentActivity activity, String routeId) {
        // no-op
    }

    // ===================== 取消消息 =====================

    @Override
    @NonNull
    public CancelProcessor getCancelProcessor() {
        return cancelHandler;
    }

    // ===================== 改目功能开关 =====================

    @Override
    public boolean isModifyDestinationEnabled() {
        return ModifyDestinationHelper.isEnabled();
    }

    // ===================== 跨模块提供者 =====================

    @Override
    @NonNull
    public PageTracker.PageNameSource getPageNameSource() {
        return pageNameResolver;
    }

    @Override
    @NonNull
    public ServingRepository getRepository() {
        return orderQuery;
    }

    @Override
    @NonNull
    public ServingWorkflow getWorkflow() {
        // Returns the pending-order checker, whose setListener wraps the given listener for
        // PendingOrderUtil.
        return pendingOrderChecker;
    }

    @Override
    @NonNull
    public ServingState getServingState() {
        return noOpListener;
    }

    @Override
    @NonNull
    public ServingActions getServingActions() {
        return orderFlowStarter;
    }

    @Override
    @NonNull
    public SceneNavigator getSceneNavigator() {
        return tripEndNavigator;
    }

    // ══════════════════════════════════════════════════════════════
    // 命名内部类
    // ══════════════════════════════════════════════════════════════

    public static class PageNameResolver implements PageTracker.PageNameSource {

        /**
         * Returns null for any Fragment outside the three serving screens, which lets a caller's
         * lookup chain move on to its next source. Checks run top to bottom, so a Fragment
         * extending more than one of these types takes the first matching name.
         */
        @Override
        public String getFragmentPageName(Fragment fragment) {
            if (fragment instanceof GoPickFragment) {
                return "order_serving";
            } else if (fragment instanceof BaseOrderBillFragment) {
                return "order_serving_bill";
            } else if (fragment instanceof TravelDetailFragment) {
                return "order_serving_more";
            }
            return null;
        }

        @Override
        public String getActivityPageName(Activity activity) {
            // OrderServingActivity and GoPickFragment both map to "order_serving", so the screen
            // and that Fragment report under one page type; any Activity other than these two
            // yields null.
            if (activity instanceof OrderServingActivity) {
                return "order_serving";
            } else if (activity instanceof TripEndActivity) {
                return "trip_end";
            }
            return null;
        }
    }

    /**
     * Read-side view of OrderCache: most lookups delegate straight to the cache singleton, while
     * the travel-based queries return null.
     */
    public static class OrderQueryProvider implements ServingRepository {

        @Override
        public Route getCurrentRoute() {
            // Prefers the cache's default order and falls back to its current order only when
            // there is no default; returns null when both are missing.
            Route route = getDefaultRoute();
            if (route == null) {
                route = getLastRoute();
            }
            return route;
        }

        @Override
        public Route getDefaultRoute() {
            return OrderCache.getInstance().getDefaultOrder();
        }

        @Override
        public Route getRoute(String orderId) {
            return OrderCache.getInstance().getOrder(orderId);
        }

        @Override
        public Route getLastRoute() {
            return OrderCache.getInstance().getCurrentOrder();
        }

        @Override
        public List<? extends Route> listRoutes(String travelId) {
            // Returns null, not an empty list, so callers must null-check before iterating.
            return null;
        }

        @Override
        public String getDefaultImId() {
            // Route is assigned to IMServiceProvider.IMOrder here, so the IM id comes straight
            // from the default route; null when no default order is cached.
            IMServiceProvider.IMOrder order = getDefaultRoute();
            return order != null ? order.getImId() : null;
        }

        @Override
        public String getOrderId() {
            // Reads the cancel-page cache rather than OrderCache, so this id is not derived from
            // any of the routes above.
            return CancelPageCurrentCache.INSTANCE.getCurrentOrderId();
        }

        @Override
        public String getCity() {
            IMServiceProvider.IMOrder order = getCurrentRoute();
            return order != null ? order.getImId() : null;
        }

        @Override
        public String getToken() {
            IMServiceProvider.IMOrder order = getLastRoute();
            return order != null ? order.getImId() : null;
        }

        @Override
        public String getPath(String orderId) {
            return OrderCache.getInstance().getOrderPath(orderId);
        }

        @Override
        public String findValue(String orderId) {
            // Looks the order up by id and returns its related id, or null when no order with that
            // id is cached.
            Route route = getRoute(orderId);
            return route != null ? route.getRelatedId() : null;
        }

        @Override
        public String findTravelValue(String travelId) {
            return null;
        }

        @Override
        public boolean containsOrder(String orderId) {
            return OrderCache.getInstance().containsOrder(orderId);
        }

        @Override
        public void resetOrder(String orderId) {
            OrderCache.getInstance().setOrderFlag(orderId, false);
        }

        @Override
        public void bindSerialOrder(String oid, String serialOid) {
            OrderCache.getInstance().putSerialOrder(oid, serialOid);
        }
    }

    /**
     * Bridges ServingWorkflow onto PendingOrderUtil's static check: run starts a check, isRunning
     * reports whether one is in progress, and setListener installs the callback that receives the
     * outcome.
     */
    public static class PendingOrderChecker implements ServingWorkflow {

        /**
         * 将 WorkflowListener 回调适配到 PendingOrderCheckCallback。
         */
        public static class PendingOrderCallbackAdapter implements PendingOrderUtil.PendingOrderCheckCallback {
            /**
             * A new adapter is built on each non-null setListener call; as a static nested class
             * it holds only the wrapped listener, not the checker.
             */
            public ServingWorkflow.WorkflowListener callback;

            public PendingOrderCallbackAdapter(@NonNull ServingWorkflow.WorkflowListener callback) {
                this.callback = callback;
            }

            @Override
            public void onOrderFound(@NonNull String orderId) {
                // The found order's id becomes the listener's message payload.
                callback.onMessage(orderId);
            }

            @Override
            public void onNoOrder() {
                // The no-order outcome is reported to the listener as the end of the workflow.
                callback.onFinish();
            }

            @Override
            public void onError() {
                callback.onStart();
            }
        }

        @Override
        public void run() {
            PendingOrderUtil.startCheck();
        }

        @Override
        public boolean isRunning() {
            return PendingOrderUtil.isChecking();
        }

        @Override
        public void setListener(@Nullable ServingWorkflow.WorkflowListener callback) {
            // A null listener is forwarded as null rather than wrapped, because the adapter
            // constructor takes a non-null callback.
            if (callback == null) {
                PendingOrderUtil.checkPendingOrder(null);
                return;
            }
            PendingOrderUtil.checkPendingOrder(new PendingOrderCallbackAdapter(callback));
        }
    }

    /**
     * Declares no methods, so every ServingState call made through it uses the interface's own
     * default behaviour.
     */
    public static class NoOpListener implements ServingState {
    }

    /**
     * Each start variant funnels into startWithParams, which hands off to
     * FlowServingOrderUtils.processOrderToServing; the shorter overloads fill in a null travel id,
     * null extras or a null listener. For example, start("42", false, l) becomes
     * startTravelWithListener("42", null, false, l) and then startWithParams("42", null, false,
     * null, l).
     */
    public static class OrderFlowStarter implements ServingActions {

        @Override
        public void start(@NonNull String orderId, boolean showLoading, @Nullable ServingActions.ServingListener listener) {
            startTravelWithListener(orderId, null, showLoading, listener);
        }

        @Override
        public void stop(@NonNull String orderId) {
            startTravel(orderId, null);
        }

        @Override
        public void openRoute(Route order) {
            showRoute(order, null);
        }

        @Override
        public void showRoute(Route order, @Nullable Bundle extras) {
            FlowServingOrderUtils.goActivityByStatus(order, extras);
        }

        @Override
        public void startTravel(@NonNull String orderId, @Nullable String travelId) {
            // Always shows loading and passes no listener, so callers of this overload get no
            // result callback.
            startWithParams(orderId, travelId, true, null, null);
        }

        @Override
        public void startTravelWithListener(@NonNull String orderId, @Nullable String travelId, boolean showLoading, @Nullable ServingActions.ServingListener listener) {
            startWithParams(orderId, travelId, showLoading, null, listener);
        }

        @Override
        public void startWithParams(@NonNull String orderId, @Nullable String travelId, boolean showLoading, @Nullable Bundle extras, @Nullable ServingActions.ServingListener listener) {
            FlowServingOrderUtils.processOrderToServing(orderId, travelId, showLoading, extras, listener);
        }

        @Override
        public void setScene(String orderId) {
            // no-op
        }

        @Override
        public void startScene(@NonNull String orderId, boolean showLoading, @Nullable Bundle extras, @Nullable ServingListener listener) {
            // Same pipeline as startTravelWithListener but with a null travel id and the caller's
            // extras passed through.
            startWithParams(orderId, null, showLoading, extras, listener);
        }

        @Override
        public void cancel(String reason) {
            // no-op
        }

    }

    public static class TripEndNavigator implements SceneNavigator {

        @Override
        public void showScene(Context context, int scene,
                                                 String orderId, String travelId) {
            // The scene value, order id and travel id are handed to TripEndActivity.launch
            // unchanged.
            TripEndActivity.launch(context, scene, orderId, travelId);
        }

        /** 发送关闭行程结束页的广播。*/
        @Override
        public void setVisible(boolean needStartOff) {
            Intent intent = new Intent("action_finish_trip_end_page");
            // Receivers must read the flag under exactly this key and listen for this action.
            // Delivery goes through BroadcastUtil, whereas sendFinishOrContinueBroadcast above
            // uses LocalBroadcastManager directly.
            intent.putExtra("params_need_start_off", needStartOff);
            BroadcastUtil.sendBroadcast(intent);
        }
    }

    /**
     * Only driver cancellations are acted on. The passenger-cancel, cancel-content and
     * consumer-registration methods are empty, so added consumers are neither kept nor notified.
     */
    public static class CancelMessageHandler implements CancelProcessor {

        @Override
        public void handleDriverCancel(DriverCancelOrderMsg message) {
            // A null message is ignored without error. Otherwise a fresh CancelModel is built per
            // message, copying only the order id, travelId and isSuccess, and handed to
            // OrderCancelManager; any other CancelModel fields keep their initial values.
            if (message != null) {
                CancelModel model = new CancelModel();
                model.oid = message.getOid();
                model.travelId = message.travelId;
                model.isSuccess = message.isSuccess;
                OrderCancelManager.getInstance().handleCancel(model);
            }
        }

        @Override
        public void handlePassengerCancel(PassengerCancelOrderMsg message) {
            // no-op
        }

        @Override
        public void handleCancelContent(Context context, String content) {
            // no-op
        }

        @Override
        public void addMsgConsumer(@NonNull OrderCancelMsgConsumer consumer) {
            // no-op
        }

        @Override
        public void removeMsgConsumer(@NonNull OrderCancelMsgConsumer consumer) {
            // no-op
        }

    }

}
