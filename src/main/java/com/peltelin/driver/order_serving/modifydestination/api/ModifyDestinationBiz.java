/*
 * Sends the driver's answer to a passenger's destination change to the server path
 * dUpdateDestReply/index, tagged with the driver's current location. The object that
 * replyModifyDestination returns is the handle cancelRequest takes to abort the call.
 */
package com.peltelin.driver.order_serving.modifydestination.api;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;

/**
 * 乘客修改目的地相关的biz请求
 *
 */
public class ModifyDestinationBiz {

    /**
     * 确认修改
     */
    public static final int ACCEPT_STATUS_CONFIRM = 1;
    /**
     * 拒绝修改
     */
    public static final int ACCEPT_STATUS_REFUSE = 2;

    /**
     * 司机手动确认
     */
    public static final int ROLE_MANUAL = 1;
    /**
     * 司机自动确认
     */
    public static final int ROLE_AUTO = 2;

    /**
     * 回复乘客修改目的地的结果
     *
     * @param oid 订单id
     * @param updateId 修改id
     * @param acceptStatus 接待状态，1=接待;2=拒绝
     * @param role 确认方式 1、手动确认，2、自动确认
     * @param cb 接口回调
     * @return 网络请求对象
     */
    public Object replyModifyDestination(final String oid,
                                         final String updateId,
                                         final int acceptStatus,
                                         final int role,
                                         final NetRequestCallback<ModifyDestinationReplyResponse> cb) {
        // acceptStatus and role are sent as given, with no check against the ACCEPT_STATUS_ and
        // ROLE_ constants; for example, a manual accept sends accept_status=1 and role=1. Latitude
        // and longitude are read at call time, and ThreadType.MAIN delivers cb on the main thread.
        final NetParam param = new NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().getBaseUrl())
                .path("dUpdateDestReply/index")
                .addParam("oid", oid)
                .addParam("update_id", updateId)
                .addParam("accept_status", acceptStatus)
                .addParam("role", role)
                .addParam("lat", LocationProvider.getInstance().getLatitude())
                .addParam("lng", LocationProvider.getInstance().getLongitude())
                .callbackThread(ThreadType.MAIN)
                .build();
        // Keep the returned tag to pass to cancelRequest.
        return NetRequestManager.getInstance().sendRequest(param, cb);
    }

    /**
     * 取消网络请求
     *
     * @param tag 网络请求对象
     */
    public void cancelRequest(Object tag) {
        // Expects the tag that replyModifyDestination returned from sendRequest.
        NetRequestManager.getInstance().cancel(tag);
    }
}
