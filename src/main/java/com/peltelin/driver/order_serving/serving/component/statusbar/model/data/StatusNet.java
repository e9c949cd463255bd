/*
 * Requests message-box data for an order and maps the response onto an IReqCallBack. A blank order
 * id sends nothing. Errno 0 with data calls success. Any other errno except IGNORED_ERRNO shows
 * the server message as a toast and calls failed. A transport error calls failed without a toast.
 */
package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.biz.OrderServingActivityBiz;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.IReqCallBack;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;
import com.peltelin.driver.util.HtmlTextUtils;
import com.peltelin.driver.util.ToastUtils;

class StatusNet {
    /**
     * Responses with this errno are silently dropped: no toast is shown and no callback is made.
     */
    public static final int IGNORED_ERRNO = 22270;

    public StatusNet() {
    }

    public void requestMsgBox(int type, String oid, final IReqCallBack<MsgBoxData.GetMsgBox> callBack) {
        // No request is made and no callback fires, so callers waiting on the callback get
        // nothing.
        if (HtmlTextUtils.isBlank(oid)) {
            return;
        }
        new OrderServingActivityBiz().fetchMsgBox(type, oid, new NetRequestCallback<MsgBoxData>() {
            @Override
            public void onReceiveResponse(String s, MsgBoxData msgBoxData) {
                // A successful response without data is dropped, so the callback is
                // never invoked for it.
                if (msgBoxData == null) {
                    return;
                }
                if (msgBoxData.errno == 0) {
                    // Errno 0 with a null data field also ends without any callback.
                    if (callBack != null && msgBoxData.data != null) {
                        callBack.success(msgBoxData.data);
                    }
                } else {
                    if (msgBoxData.errno != IGNORED_ERRNO) {
                        ToastUtils.showToast(msgBoxData.errmsg);
                        if (callBack != null) {
                            callBack.failed();
                        }
                    }
                }
            }

            @Override
            public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
                if (callBack != null) {
                    callBack.failed();
                }
            }
        });
    }
}
