package com.kf.universal.pay.sdk.method.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.kf.universal.pay.sdk.channel.wx.WXPayEntryActivity;
import com.kf.universal.pay.sdk.channel.wx.WXPayImpl;
import com.kf.universal.pay.sdk.method.internal.InnerPayMethod;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.model.WeixinPayModel;
import com.kf.universal.pay.sdk.model.ThirdPayResult;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeixinPayMethodTest {

    private static PrepayInfo prepay() {
        PrepayInfo info = new PrepayInfo();
        info.weixinParams = new WeixinPayModel();
        info.weixinParams.appId = "wx123";
        info.weixinParams.prepayId = "p1";
        return info;
    }

    private static PayMethod.CallBack record(List<String> out) {
        return new PayMethod.CallBack() {
            @Override
            public void onComplete() {
                out.add("complete");
            }

            @Override
            public void onError(int code, String msg) {
                out.add("error" + code);
            }
        };
    }

    @Test
    public void withoutWeChatInstalledPayIsNotSupportedAndFails() {
        Context app = RuntimeEnvironment.getApplication();
        WeixinPayMethod<PrepayInfo> method = new WeixinPayMethod<>(app, 150);
        List<String> events = new ArrayList<>();
        method.setCallBack(record(events));
        assertFalse(method.checkPaySupport(prepay()));
        assertEquals(ThirdPayResult.NOT_SUPPORT, method.getLastResult());

        method.doPay(prepay());
        assertEquals(ThirdPayResult.PAY_FAIL, method.getLastResult());
        assertEquals("error5", events.get(events.size() - 1));
    }

    /** WeChat answers at the app's wxapi.WXPayEntryActivity, which hands the answer to the channel. */
    @Test
    public void weChatCancelAnswerIsReportedAsCancel() {
        Context app = RuntimeEnvironment.getApplication();
        Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity");
        assertNotNull(app.getPackageManager().resolveActivity(answer, 0));
        WeixinPayMethod<PrepayInfo> method = new WeixinPayMethod<>(app, 150);
        List<String> events = new ArrayList<>();
        method.setCallBack(record(events));
        method.registerCallback();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = WeixinPayMethod.CANCEL_ERR_CODE;
        entry.onResp(cancelled);
        assertEquals(ThirdPayResult.PAY_CANCEL, method.getLastResult());
        assertEquals("error1", events.get(0));
        assertTrue(entry.isFinishing());

        method.onDestroy();
        WXPayImpl.deliver(0, null);
        assertEquals(1, events.size());
    }

    @Test
    public void innerPayCompletesAtOnce() {
        InnerPayMethod method = new InnerPayMethod(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        method.setCallBack(record(events));
        method.doPay(new PrepayInfo());
        assertEquals("complete", events.get(0));
    }
}
