package audiorecord;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class RecordMsgHandlerTest {
    @After
    public void tearDown() {
        DriverInfo.getInstance().logout(null);
    }

    @Test
    public void recordPushFromStartHandlerSetsOrderRecordFlag() throws Exception {
        DriverInfo.getInstance().login("1001", "13800000000", "tok");
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "rec-1";
        OrderCache.getInstance().putOrder(order);
        byte[] msg = new BinaryMsg.Builder().type(90001)
                .payload(ByteString.encodeUtf8("{\"orderId\":\"rec-1\",\"driver_audio_status\":1}")).build().toByteArray();
        TPushManager.getInstance().receive(DmcDiPushListenerInner.PUSH_TYPE, msg);
        for (int i = 0; i < 300 && OrderCache.getInstance().getOrder("rec-1").mRecordInfo == null; i++) Thread.sleep(10);
        assertEquals(1, OrderCache.getInstance().getOrder("rec-1").mRecordInfo.flag);
    }
}
