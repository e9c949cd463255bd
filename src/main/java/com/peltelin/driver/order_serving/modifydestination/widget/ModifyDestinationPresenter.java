/*
 * Shows the driver a card for a pushed destination-change request, runs a countdown on it, and
 * sends the driver's accept or reject reply, or an automatic reply when the time runs out. The
 * presenter registers its receiver on create and unregisters it on destroy. A valid request push
 * stores the model, fills the view, starts the timer and shows the card; a result push or an
 * invalid request resets the card. Replies are sent only when no reply is in flight and the cached
 * current order matches the request and is serving, and the pending handle blocks duplicates until
 * a callback clears it.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.api.ModifyDestinationBiz;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.modifydestination.util.PauseEnableLocalCountDownTimer;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.TraceUtil;

class ModifyDestinationPresenter extends IPresenter<IModifyDestinationCardView>
        implements PauseEnableLocalCountDownTimer.OnTimeTickCallback{

    public static final String LOG_PREFIX = "ModifyDestinationPresenter -> ";

    /**
     * Shows and hides the whole card; the view itself only renders its content.
     */
    public final ModifyDestinationCardComponent.VisibleController visibleController;
    public final ModifyDestinationMsgReceiver msgReceiver = new ModifyDestinationMsgReceiver();
    /**
     * Null when no countdown runs; startCountdown and releaseCountdown keep one timer at most.
     */
    public PauseEnableLocalCountDownTimer countDownTimer;
    /**
     * Handle of the reply call in flight, used both to cancel it and as the guard against a second
     * reply.
     */
    public Object pendingRequest;
    /**
     * The last valid request received; replies and traces read its oid and updateId.
     */
    public RequestModifyDestinationModel requestModel;

    public ModifyDestinationPresenter(Context context, ModifyDestinationCardComponent.VisibleController visibleController){
        super(context);
        this.visibleController = visibleController;
    }

    /**
     * Lets a countdown that sendReply suspended run on, used after a manual reply fails so the
     * driver can try again.
     */
    private void pauseCountdown() {
        if (countDownTimer != null) {
            countDownTimer.resume();
        }
    }

    /**
     * The old timer is cancelled first, so a repeated request push restarts the count instead of
     * running two timers.
     */
    private void startCountdown(int showTimeInSeconds) {
        releaseCountdown();
        countDownTimer = new PauseEnableLocalCountDownTimer(showTimeInSeconds, this);
        countDownTimer.start();
    }

    private void suspendCountdown() {
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    private void releaseCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onCountdownTick(long leftTimeInMillis) {
        // Integer division drops the fraction: 2500 ms shows 2, while 999 ms gives 0 and triggers
        // the automatic reply.
        int seconds = (int) (leftTimeInMillis / 1000L);
        if (seconds > 0) {
            mView.updateCountdown(seconds);
        } else {
            mView.updateCountdown(0);
            // countdown ran out: reply automatically
            sendReply(1, 2);
        }
    }

    /**
     * Calls onReplyStart on the view while a reply is sent; refreshCard calls onReplyEnd to close
     * that state.
     */
    private void hideCardLoading() {
        IModifyDestinationCardView cardView = mView;
        if (cardView != null) {
            cardView.onReplyStart();
        }
    }

    public final void refreshCard() {
        IModifyDestinationCardView cardView = mView;
        if (cardView != null) {
            cardView.onReplyEnd();
        }
    }

    /**
     * Clears the handle as well, so a late callback's result no longer blocks the next sendReply.
     */
    public final void cancelPendingRequest() {
        if (pendingRequest != null) {
            ModifyDestinationBiz biz = new ModifyDestinationBiz();
            biz.cancelRequest(pendingRequest);
            pendingRequest = null;
        }
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // Without this registration no request or result push reaches the card.
        ModifyDestinationHelper.registerReceiver(msgReceiver);
    }

    @Override
    public void onDestroy() {
        // The timer is released too, so no tick calls into the view after destroy.
        ModifyDestinationHelper.unregisterReceiver(msgReceiver);
        releaseCountdown();
        super.onDestroy();
    }

    public class ModifyDestinationMsgReceiver extends ModifyDestinationHelper.ModifyDestinationReceiver{

        @Override
        public void onRequestModify(@NonNull RequestModifyDestinationModel model) {
            if (mView == null) {
                LogService.getLogger().info(LOG_PREFIX + "Failed to handle onRequestModify. (mView is null)");
                return;
            }
            // A request with no display time or failing isValid is treated like a finished one and
            // clears the card.
            if (model.showTimeInSeconds > 0 && model.isValid()) {
                requestModel = model;
                TraceUtil.traceShowModifyDestination(requestModel.oid);
                mView.showRequest(model);
                startCountdown(model.showTimeInSeconds);
                visibleController.show();
            } else {
                resetCard();
            }
        }

        @Override
        public void onResultModify(@NonNull ModifyDestinationResultModel model) {
            if (mView == null) {
                LogService.getLogger().info(LOG_PREFIX + "Failed to handle onGetModifyResult. (mView is null)");
                return;
            }
            resetCard();
        }

        /**
         * Cancels any reply in flight, ends the loading state, stops the timer and hides the card,
         * in that order.
         */
        public final void resetCard(){
            cancelPendingRequest();
            refreshCard();
            releaseCountdown();
            visibleController.hide();
        }
    }

    /**
     * Status 1 with intervene 1 marks a reply made by the driver; the timeout path sends 1 with 2.
     */
    public void acceptModify() {
        sendReply(1, 1);
        TraceUtil.traceAcceptModifyDestination(requestModel == null ? null : requestModel.oid);
    }

    /**
     * Status 2 rejects the change; the trace accepts a null oid if no request was stored.
     */
    public void rejectModify() {
        sendReply(2, 1);
        TraceUtil.traceRejectModifyDestination(requestModel == null ? null : requestModel.oid);
    }

    public void sendReply(final int acceptStatus, final int intervene) {
        // A reply already in flight wins; taps made during it are logged and dropped.
        if (pendingRequest != null) {
            LogService.getLogger().info(LOG_PREFIX + "Cancel sendReply. (requesting)");
            return;
        }
        if (requestModel == null) {
            LogService.getLogger().info(LOG_PREFIX + "Cancel sendReply. (empty mReqModifyModel)");
            return;
        }
        // Replying is allowed only while the cached current order has the request's oid and is
        // being served; otherwise nothing is sent.
        NOrderInfo info = OrderCache.getInstance().getCurrentOrder();
        if (info != null
                && TextUtils.equals(requestModel.oid, info.mOrderId) && info.isServing()) {
            // The timer is suspended so it cannot fire an automatic reply while this one is
            // pending.
            hideCardLoading();
            suspendCountdown();
            ModifyDestinationBiz biz = new ModifyDestinationBiz();
            pendingRequest = biz.replyModifyDestination(requestModel.oid, requestModel.updateId, acceptStatus, intervene, new SendReplyCallback() {
                @Override
                public void onFailure(@Nullable ModifyDestinationReplyResponse model) {
                    LogService.getLogger().info(LOG_PREFIX + "onUpdateDestinationReplyFail " + model);
                    // Cleared before anything else so the driver can reply again after the
                    // failure.
                    pendingRequest = null;
                    refreshCard();
                    // Falls back to the network error text when there is no response or its errmsg
                    // is empty.
                    ToastService.getInstance().showToast(model == null || TextUtil.isEmpty(model.errmsg) ?
                            mContext.getString(R.string.hh_main_driver_sdk_local_err_network) : model.errmsg);
                    // the automatic reply on timeout failed: hide the card
                    if (intervene == 2) {
                        visibleController.hide();
                    } else {
                        // After a failed manual reply the countdown goes on, so a timeout can
                        // still reply automatically.
                        pauseCountdown();
                    }
                }

                @Override
                public void onSuccess(@NonNull ModifyDestinationReplyResponse response) {
                    LogService.getLogger().info(LOG_PREFIX + "onUpdateDestinationReplySuccess " + response);
                    pendingRequest = null;
                    refreshCard();
                    // The reply response goes through the same helper as a push, and the card is
                    // updated from there.
                    ModifyDestinationHelper.handleReplyPush(response);
                }
            });
            return;
        }
        LogService.getLogger().info(LOG_PREFIX + "Cancel sendReply. (illegal order)");
    }

    /**
     * Maps network results to two outcomes: a response counts as success only with errno 0 and
     * non-null data.
     */
    public abstract static class SendReplyCallback implements NetRequestCallback<ModifyDestinationReplyResponse>{

        @Override
        public void onReceiveResponse(String id, ModifyDestinationReplyResponse result) {
            if (result == null || result.errno != 0 || result.data == null) {
                onFailure(result);
                return;
            }
            onSuccess(result);
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse response) {
            // Transport errors carry no reply body, so onFailure gets null and the generic network
            // message is shown.
            onFailure(null);
        }

        public abstract void onSuccess(@NonNull ModifyDestinationReplyResponse response);
        public abstract void onFailure(@Nullable ModifyDestinationReplyResponse response);
    }

}
