package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.data.StatusDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

/** The push joins the app's start makes: a login opens the link and the start's handlers get their pushes. */
@RunWith(RobolectricTestRunner.class)
public class PushStartJoinTest {

    @After
    public void tearDown() {
        DriverInfo.getInstance().logout(null);
    }

    @Test
    public void afterLoginOfflineListenersHearOnlineAndStartsTravelHandlerGetsType35() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DriverInfo.getInstance().logout(null);
        List<Boolean> offline = new CopyOnWriteArrayList<>();
        OfflineListener listener = offline::add;
        PushManager.getInstance().registerMessageHandler(listener);
        List<String> texts = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                texts.add(intent.getStringExtra("parameter_receive_msg_data_by_push"));
            }
        }, new IntentFilter(StatusDataManager.ACTION_RECEIVE_MSG_BY_PUSH));

        DriverInfo.getInstance().login("1001", "13800000000", "tok");
        assertTrue(PushManager.getInstance().isConnected());
        assertEquals(Collections.singletonList(false), offline);

        byte[] push = new BinaryMsg.Builder().type(35).payload(ByteString.encodeUtf8("{\"status\":3}")).build().toByteArray();
        assertTrue(TPushManager.getInstance().receive(CommonDiPushListenerInner.PUSH_TYPE, push));
        for (int i = 0; i < 100 && texts.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(texts.isEmpty());
        assertEquals("{\"status\":3}", texts.get(0));
        PushManager.getInstance().unregisterMessageHandler(listener);
    }
}
