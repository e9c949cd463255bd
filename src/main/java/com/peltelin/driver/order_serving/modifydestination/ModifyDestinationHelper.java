/*
 * Carries passenger destination-change events through broadcasts. sendResultBroadcast and
 * sendRequestBroadcast store a model under BUNDLE_DATA. A ModifyDestinationReceiver registered for
 * both actions reads the model back and checks that the order still has a route in the serving
 * repository. It then announces the event by TTS, with a toast for results, and hands the model to
 * its subclass. queryOrderDestination asks the serving actions to start the order's scene. Replies
 * go to whatever parser getParser(54) returns, and the feature counts as enabled only when that
 * lookup is non-null.
 */
package com.peltelin.driver.order_serving.modifydestination;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.api.TtsPlayer;
import com.didi.sdk.foundation.tools.AppUtil;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.modifydestination.stragety.AbsModifyDestPushMsgParser;
import com.peltelin.driver.order_serving.serving.viewcontroller.BaseViewController;

import app.serving.ServingActions;

import app.serving.ServingProxy;

import order.Route;

public class ModifyDestinationHelper {
    public static final String LOG_TAG = "ModifyDestinationHelper -> ";
    public static final String ACTION_RECEIVE_MODIFY_DESTINATION_RESULT = "action_destination_modified_by_passenger";
    public static final String ACTION_REQUEST_MODIFY_DESTINATION = "action_request_modify_destination";

    /**
     * 收到敲定乘客改了目的地后请求dOrderDetail接口更新订单信息
     *
     * @param oid oid
     */
    public static void queryOrderDestination(String oid) {
        final Intent intent = new Intent();
        intent.putExtra("params_oid", oid);
        // Passes the oid to startScene with a listener; success needs no handling here, and
        // failure only logs when a route with a destination comes back.
        ServingProxy.getInstance().getServingActions().startScene(oid,
                false,
                null,
                new ServingActions.ServingListener() {
                    @Override
                    public void onSuccess() {
                    }

                    // A route given with the failure is used just to log the destination the
                    // order currently holds; the serving flow gives none.
                    @Override
                    public void onFailure(Route orderI) {
                        if (orderI != null) {
                            MapServiceProvider.Poi destination = orderI.getDestination();
                            if (destination != null) {
                                AppLog.getLogger().log("乘客修改目的地，收到push后请求dOrderDetail接口更新订单信息，当前order目的地名称：" + destination.name
                                        + "，经度（lng）：" + destination.longitude
                                        + "，纬度(lat)：" + destination.latitude);
                            }
                        }
                    }
                });
    }

    /**
     * 被乘客修改目的地了，订单详情需要需要刷新
     *
     * @param model 目的地信息
     */
    public static void sendResultBroadcast(final ModifyDestinationResultModel model) {
        // The lambda fills the outgoing intent, so the model rides as an extra under BUNDLE_DATA
        // and the receiver reads it back with getSerializableExtra through getResultModel.
        BroadcastUtil.sendBroadcast(ACTION_RECEIVE_MODIFY_DESTINATION_RESULT, intent -> ModifyDestinationHelper.putResultExtra(model, intent));
    }

    /**
     * 需要用户决定要不要同意乘客修改目的地
     *
     * @param model 目的地信息
     */
    public static void sendRequestBroadcast(final RequestModifyDestinationModel model) {
        // Same path as the result broadcast but under the request action, which the receiver
        // answers with onRequestModify.
        BroadcastUtil.sendBroadcast(ACTION_REQUEST_MODIFY_DESTINATION, intent -> ModifyDestinationHelper.putRequestExtra(model, intent));
    }

    public static Intent putResultExtra(ModifyDestinationResultModel resultModel, Intent intent) {
        return intent.putExtra(BUNDLE_DATA, resultModel);
    }

    /**
     * Returns null both when the extra is absent and when it holds another type, since instanceof
     * is false for both; the receiver then skips the event.
     */
    public static ModifyDestinationResultModel getResultModel(Intent intent) {
        Object object = intent.getSerializableExtra(BUNDLE_DATA);
        if (object instanceof ModifyDestinationResultModel) {
            return (ModifyDestinationResultModel) object;
        }
        return null;
    }

    public static Intent putRequestExtra(RequestModifyDestinationModel requestModel, Intent intent) {
        return intent.putExtra(BUNDLE_DATA, requestModel);
    }


    /**
     * One key serves both actions; the action, not the key, tells the receiver which model type to
     * expect.
     */
    public static final String BUNDLE_DATA = "dataModel";

    /**
     * Subclasses implement only the two callbacks; onReceive is final, so action routing, the
     * order check and preHandle always run before either callback.
     */
    public abstract static class ModifyDestinationReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            final String action;
            action = intent.getAction();
            if (TextUtil.isEmpty(action)) {
                return;
            }
            switch (action) {
                case ACTION_RECEIVE_MODIFY_DESTINATION_RESULT:
                    AppLog.getLogger().d(LOG_TAG + "onReceive ACTION_RECEIVE_MODIFY_DESTINATION_RESULT ");
                    ModifyDestinationResultModel resultModel = getResultModel(intent);
                    // A null model skips the event, and so does a missing route; in both cases
                    // neither preHandle nor the subclass callback runs.
                    if (resultModel != null) {
                        // 仅处理本地仍存在的订单
                        if (ServingProxy.getInstance().getRepository().getRoute(resultModel.oid) != null) {
                            // Results pass their toast text; the request path passes null, so no
                            // toast is posted for it.
                            preHandle(resultModel.tts, resultModel.toast);
                            onResultModify(resultModel);
                        }
                    }
                    break;
                case ACTION_REQUEST_MODIFY_DESTINATION:
                    AppLog.getLogger().d(LOG_TAG + "onReceive ACTION_REQUEST_MODIFY_DESTINATION ");
                    // Read with a plain cast instead of the instanceof check in getResultModel; a
                    // missing extra gives null and is skipped below.
                    RequestModifyDestinationModel requestModel = (RequestModifyDestinationModel)intent.getSerializableExtra(BUNDLE_DATA);
                    if (requestModel != null) {
                        // 仅处理本地仍存在的订单
                        if (ServingProxy.getInstance().getRepository().getRoute(requestModel.oid) != null) {
                            preHandle(requestModel.tts, null);
                            onRequestModify(requestModel);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * The toast is posted this many milliseconds after TTS playback is requested.
         */
        public static final long TOAST_DELAY_MS = 300;
        /**
         * Static, so shared by every receiver instance: -1 means nothing to stop; otherwise it is
         * the id of the last announcement, which the next preHandle on any receiver stops before
         * playing its own.
         */
        public static int pendingTtsId = -1;

        public final void preHandle(final String tts, final String toast) {
            AppLog.getLogger().log(LOG_TAG + "preHandle " + tts);
            AppUtil.bringAppToFrontIfNeeded();
            if (pendingTtsId != -1) {
                TtsPlayer.getInstance().stop(pendingTtsId);
                pendingTtsId = -1;
            }
            // The returned id is kept so a later event can cut this announcement short.
            pendingTtsId = TtsPlayer.getInstance().play(tts, 3);
            // Null or empty toast text skips the delayed toast entirely.
            if (!TextUtils.isEmpty(toast)) {
                Schedulers.postDelayed(()->speakToast(toast), TOAST_DELAY_MS);
            }
        }

        public static void speakToast(String msg) {
            ToastManager.getInstance().show(msg);
        }


        public abstract void onResultModify(ModifyDestinationResultModel resultModel);

        public abstract void onRequestModify(RequestModifyDestinationModel requestModel);
    }

    /**
     * 注册乘客修改目的地监听
     *
     */
    public static void registerReceiver(ModifyDestinationReceiver receiver) {
        // Both actions share one filter, so one registered receiver gets results and requests
        // alike; unregister with the same instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_RECEIVE_MODIFY_DESTINATION_RESULT);
        filter.addAction(ACTION_REQUEST_MODIFY_DESTINATION);
        BroadcastUtil.registerReceiver(receiver, filter);
    }

    /**
     * 解注册乘客修改目的地监听
     *
     */
    public static void unregisterReceiver(ModifyDestinationReceiver receiver) {
        BroadcastUtil.unregisterReceiver(receiver);
    }


    /**
     * 目的地是否正在修改中
     *
     * @return true正在修改
     */
    public static boolean isDestinationModifying() {
        // Reads a static flag owned by BaseViewController; nothing in this class sets it.
        return BaseViewController.isDestinationModifying;
    }

    public static void handleReplyPush(ModifyDestinationReplyResponse model) {
        // When getParser(54) gives null, the reply is dropped without any log.
        AbsModifyDestPushMsgParser parser = AbsModifyDestPushMsgParser.getParser(54);
        if (parser != null) {
            parser.handleReply(model);
        }
    }

    /** 改目功能开关：乘客改目的推送（54）已有解析器接入时开启 */
    public static boolean isEnabled() {
        // Uses the same getParser(54) lookup as handleReplyPush.
        return AbsModifyDestPushMsgParser.getParser(54) != null;
    }
}
