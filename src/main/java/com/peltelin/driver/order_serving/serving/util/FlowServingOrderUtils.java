/*
 * Takes a driver from an order id to that order's serving screen, and picks the next screen from a
 * Route. processOrderToServing fetches the order detail. When the response holds a current order,
 * it tells the optional listener, sends a local grab-success broadcast, and asks ServingProxy's
 * serving actions to show the route. goActivity maps a Route to one of three destinations: the
 * serving activity, a link update, or the trip-end activity. The loading dialog is shown and
 * dismissed on one activity, captured before the request goes out.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.LoadingDialog;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.biz.ResponseOrderDetailListener;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.util.HtmlTextUtils;

import app.serving.ServingActions;
import app.serving.ServingProxy;

import order.Route;

import link.LinkUpdater;

public final class FlowServingOrderUtils {
    /**
     * Debug and trace messages put this tag in front of their text, while warn passes it as a
     * separate tag argument.
     */
    public static final String LOG_TAG = "FlowServingOrderUtils -> ";
    private FlowServingOrderUtils() {
    }

    /**
     * Hands straight off to broadcastOrderGrabSuccess.
     */
    public static void notifyOrderGrabSuccess(final String oid, final Bundle bundle) {
        broadcastOrderGrabSuccess(oid, bundle);
    }

    /**
     * 广播抢单成功的消息
     */
    public static void broadcastOrderGrabSuccess(final String oid, final Bundle bundle) {
        // Sent with LocalBroadcastManager, so only receivers registered inside this app process
        // for action_order_grab_success get it, with the order id under params_oid.
        Intent intent = new Intent("action_order_grab_success");
        intent.putExtra("params_oid", oid);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * The oid and travelId both go to the detail request and to the response listener's
     * constructor. The caller's bundle goes only to showRoute. Each path through onResponse calls
     * a non-null listener exactly once.
     */
    public static void processOrderToServing(final String oid, final String travelId, final boolean showLoading, final Bundle bundle,
                                             @Nullable final ServingActions.ServingListener listener) {
        // A blank id ends the flow at once: the listener hears onFailure with no route, no loading
        // dialog is shown and no request is sent.
        if (HtmlTextUtils.isBlank(oid)) {
            if (listener != null) {
                listener.onFailure(null);
            }
            AppLog.getLogger().warn(LOG_TAG,  "processOrderToServing oid is null");
            return;
        }
        // The activity is captured once, so dismiss targets the activity that showed the dialog
        // even if a different activity is in front when the response arrives.
        final FragmentActivity activity = ContextProvider.getInstance().getFragmentActivity();
        if(showLoading){
            LoadingDialog.getInstance().show(activity);
        }
        // Only onResponse is overridden here; every outcome below is decided from the response
        // object.
        OrderServingClient.getOrderDetail(oid, travelId, new ResponseOrderDetailListener<OrderDetailResponse>(oid, travelId) {
            @Override
            public void onResponse(final OrderDetailResponse response) {
                // The dialog is dismissed before any response checks, so it also closes on the
                // failure paths.
                if(showLoading){
                    LoadingDialog.getInstance().dismiss(activity);
                }
                // A null response, a non-zero errno and a missing current order all end the same
                // way: onFailure with no route on the listener and no route shown.
                if (response == null) {
                    AppLog.getLogger().debug( LOG_TAG +"response is null");
                    if (listener != null) {
                        listener.onFailure(null);
                    }
                    return;
                }
                if (response.errno != 0) {
                    AppLog.getLogger().debug(LOG_TAG + "errno = " + response.errno);
                    if (listener != null) {
                        listener.onFailure(null);
                    }
                    return;
                }
                NOrderInfo order = response.mCurOrder;
                if (order == null) {
                    AppLog.getLogger().debug(LOG_TAG + "current order of response is null");
                    if (listener != null) {
                        listener.onFailure(null);
                    }
                    return;
                }
                dispatchOrder(order, bundle);
            }

            // With a usable order the listener receives onSuccess, then the grab broadcast goes
            // out, then the route is shown with the caller's bundle.
            public final void dispatchOrder(@NonNull NOrderInfo order, Bundle bundle) {
                // The listener is told of success before the broadcast and before the route is
                // shown, so it runs ahead of any screen change that showRoute causes.
                if (listener != null) {
                    listener.onSuccess();
                }
                // The broadcast carries the id reported by the returned order, not the oid the
                // caller passed in.
                notifyOrderGrabSuccess(order.getOrderId(), null);
                // Here bundle is the parameter handed in from onResponse, which is the caller's
                // original bundle.
                ServingProxy.getInstance().getServingActions().showRoute(order, bundle);
            }
        });
    }

    /**
     * The checks run in order: a serving route wins over a link update, and anything else opens
     * trip end. The bundle reaches only the serving launch. All three destinations start from
     * whatever activity ContextProvider reports as current.
     */
    public static void goActivity(Route route, Bundle bundle) {
        Activity sourceActivity = ContextProvider.getInstance().getActivity();
        if (route.isServingRoute()) {
            OrderServingActivity.launch(sourceActivity, route.getOrderId(), bundle);
        } else if(route.isLinkUpdate()) {
            LinkUpdater.getInstance().update(sourceActivity, route.getTravelId(), route.getOrderId());
        } else {
            TripEndActivity.launchTripEnd(sourceActivity, 1, route.getOrderId(), route.getTravelId());
        }
    }

    /**
     * Writes a trace entry, then behaves exactly like goActivity.
     */
    public static void goActivityByStatus(Route route, Bundle bundle) {
        AppLog.getLogger().trace(LOG_TAG +"goActivityByStatus with explicitStartTargetActivity.");
        goActivity(route, bundle);
    }
}
