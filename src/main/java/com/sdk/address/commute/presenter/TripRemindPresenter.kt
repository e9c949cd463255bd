/*
 * Loads and updates the commute to-work time, to-home time and trip-reminder push switch, and
 * shows the results in a CommuteTipsView. loadCommuteInfo fetches through CommuteInfoModel and
 * fills the view. Each update method takes commuteParam.clone(), sets one field and passes it to
 * updateCommute. updateCommute shows loading, sends the request and runs the caller's success
 * lambda only when the result is non-null with errno 0. Every callback checks isViewDestroyed
 * first so a torn-down view is left alone.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import android.text.TextUtils
import callback.ResultCallback
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.util.AddressLog
import com.sdk.address.util.CommonAddressUtil
import com.sdk.address.util.NetworkErrorUtils
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.commute.CommuteParam
import com.sdk.poibase.model.commute.CommuteResult
import commutemodel.CommuteInfoModel
import java.io.IOException

/**
 * presenter：通勤上下班时间及行程提醒开关的加载与更新
 */
class TripRemindPresenter(
    mTargetView: CommutePresenterContract.CommuteTipsView, mContext: Context,
    mAddressParam: AddressParam<*, *>
) : CommutePresenterContract.CommuteTipsPresenter {
    /**
     * 总界面
     */
    private val targetView: CommutePresenterContract.CommuteTipsView

    /**
     * context 上下文
     */
    private val context: Context
    private val addressParam: AddressParam<*, *>
    /**
     * Built once from the context in init; every load and update request in this presenter goes
     * through it.
     */
    private val commuteInfoModel: CommuteInfoModel
    /**
     * Derived from the address param in init and never reassigned; each update starts from a clone
     * of it, not from values saved by earlier updates.
     */
    private val commuteParam: CommuteParam

    init {
        targetView = mTargetView
        context = mContext
        addressParam = mAddressParam
        commuteInfoModel = CommuteInfoModel(mContext)
        commuteParam = CommuteParam.getCommuteParam(mAddressParam)
    }


    override fun updateTripMessageTips(commute_push_switch: Boolean) {
        val param = commuteParam.clone()
        // The Boolean is sent as an int flag: true becomes 1, false becomes 0.
        param.commute_push_switch = if (commute_push_switch) 1 else 0
        updateCommute(param) {
            targetView.setTripMessageTipsChecked(commute_push_switch)
            //消息提醒设置完成后 告诉消息模块 切换提醒的状态
            val commonAddressUtil = CommonAddressUtil
            // Runs only after the server accepted the change, so the message module is told the
            // same 0/1 value that was saved.
            commonAddressUtil.updatePushSwitch(commonAddressUtil.getPushSwitchOwner(), commonAddressUtil.getPushSwitchType(), param.commute_push_switch)
        }
    }

    /**
     * Shared request path for all three updates: the view change in onSuccess happens only on a
     * confirmed save, so a failed request leaves the old time or switch state displayed.
     */
    private fun updateCommute(param: CommuteParam, onSuccess: () -> Unit) {
        AddressLog.log(TAG, "getCommuteInfo()")
        targetView.showLoading(true)
        commuteInfoModel.updateCommuteInfo(param, object :
            ResultCallback<CommuteResult?> {
            override fun onSuccess(commuteResult: CommuteResult?) {
                AddressLog.log(TAG, "onSuccess() commuteResult== $commuteResult")
                // A null result or a non-zero errno is handled like a failed request, which hides
                // loading and shows the generic or network toast.
                if (commuteResult == null || commuteResult.errno != 0) {
                    onFail(null)
                } else {
                    if (targetView.isViewDestroyed()) {
                        return
                    }
                    targetView.hideLoading()
                    onSuccess.invoke()
                }
            }

            override fun onFail(ioException: IOException?) {
                AddressLog.log(TAG, "onFail() Error: $ioException")
                if (targetView.isViewDestroyed()) {
                    return
                }
                targetView.hideLoading()
                if (NetworkErrorUtils.isNetworkErrorCause(ioException)) {
                    ToastHelper.showShortToast(context, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showShortToast(context, R.string.poi_one_address_error_message)
                }
            }
        })
    }

    override fun updateWorkTime2(oldTime: String, toWorkTime: String?) {
        AddressLog.log(TAG, "updateWorkTime() oldTime== $oldTime  newTime== $toWorkTime")
        // A null or empty new time sends nothing.
        if (toWorkTime == null || toWorkTime.length == 0) {
            return
        }
        // An unchanged time, for example old "09:00" and new "09:00", returns early and skips the
        // network call.
        if (TextUtils.equals(oldTime, toWorkTime)) {
            return
        }
        val param = commuteParam.clone()
        param.toWorkTime = (toWorkTime)
        updateCommute(param) {
            targetView.showWorkTime(toWorkTime)
        }
    }

    override fun updateHomeTime2(oldTime: String, toHomeTime: String?) {
        AddressLog.log(TAG, "updateHomeTime() oldTime== $oldTime  newTime== $toHomeTime")
        if (toHomeTime == null || toHomeTime.length == 0) {
            return
        }
        if (TextUtils.equals(oldTime, toHomeTime)) {
            return
        }
        val param = commuteParam.clone()
        param.toHomeTime = toHomeTime
        updateCommute(param) {
            targetView.showHomeTime(toHomeTime)
        }
    }

    override fun loadCommuteInfo() {
        AddressLog.log(TAG, "getCommuteInfo()")
        commuteInfoModel.getCommuteInfo(commuteParam, object : ResultCallback<CommuteResult?> {
            override fun onSuccess(commuteResult: CommuteResult?) {
                AddressLog.log(TAG, "onSuccess() commuteResult== $commuteResult")
                val commuteInfo = commuteResult?.commuteInfo
                if (commuteInfo == null) {
                    onFail(null)
                    return
                }
                // The `!!` cannot fail here because a null commuteResult already left through the
                // commuteInfo null check.
                if (commuteResult!!.errno != 0) {
                    onFail(null)
                    return
                }
                if (targetView.isViewDestroyed()) {
                    return
                }
                // Empty times are skipped so the view keeps whatever it already shows.
                if (!TextUtils.isEmpty(commuteInfo.toWorkTime)) {
                    targetView.showWorkTime(commuteInfo.toWorkTime)
                }
                if (!TextUtils.isEmpty(commuteInfo.toHomeTime)) {
                    targetView.showHomeTime(commuteInfo.toHomeTime)
                }
                // Only the value 1 marks the switch on; 0 or any other value shows it off.
                targetView.setTripMessageTipsChecked(commuteInfo.isTripMessageTipsOpen == 1)
                targetView.showCommuteInfoResult(true)
            }

            override fun onFail(ioException: IOException?) {
                AddressLog.log(TAG, "onFail() Error: $ioException")
                if (targetView.isViewDestroyed()) {
                    return
                }
                // Any failure, including a missing commuteInfo or a non-zero errno, reports false
                // to the view.
                targetView.showCommuteInfoResult(false)
            }
        })
    }

    companion object {
        private const val TAG = "TripRemindPresenter"
    }
}
