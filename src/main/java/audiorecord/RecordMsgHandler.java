/*
 * Handles push messages of type 90001 carrying recording status. For a message with a body and a
 * non-empty order id, it stores a RecordInfo whose flag is the driver audio status in OrderCache
 * under that order id.
 */
package audiorecord;

import message.MessageEnvelope;

import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.app.third.audiorecorder.push.model.RecordMsg;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.jetbrains.annotations.NotNull;

import push.MessageReceiver;

public class RecordMsgHandler implements MessageReceiver<RecordMsg> {

    public static final int AUDIO_STATUS_STOPPED = 0;
    public static final int AUDIO_STATUS_STARTED = 1;

    @NotNull
    @Override
    public int[] getTargetMsgTypes() {
        return new int[]{90001};
    }

    @Override
    public void onReceived(@NotNull MessageEnvelope<RecordMsg> dmcMsg) throws Throwable {
        if (dmcMsg.msgBody != null) {
            RecordMsg body = dmcMsg.msgBody;
            // Messages without an order id are dropped, because the cache entry is keyed by it.
            if (TextUtil.isEmpty(body.orderId)) {
                return;
            }
            RecordInfo info = new RecordInfo();
            info.flag = body.driver_audio_status;
            OrderCache.getInstance().setRecordInfo(body.orderId, info);
        }
    }
}
