package com.didi.sdk.foundation.hybrid.customer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceSupportImplTest {

    @Test
    public void messagesWaitWhileAudioRecordsThenReachTheSdk() throws Exception {
        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class).setup().get();
        CustomerServiceSupportImpl service = new CustomerServiceSupportImpl(new JsCallbackBridge(activity), activity);

        HybridSpiDepsApi.onAudioRecordStateChanged(HybridSpiDepsApi.AudioRecordState.START);
        service.handleMessage(new JSONObject().put("type", "voiceUpload").put("data", new JSONObject().put("id", 7)));
        assertTrue(service.resumePending);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(activity.getWebView()).getLastEvaluatedJavascript());

        // the deferred message is handled as a message once recording stops, not taken as the order
        HybridSpiDepsApi.onAudioRecordStateChanged(HybridSpiDepsApi.AudioRecordState.STOP);
        ShadowLooper.idleMainLooper();
        String js = Shadows.shadowOf(activity.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js.startsWith(JsCallbackBridge.CALLBACK_FUNCTION + "({"));
        assertTrue(js.contains("\"handlerName\":\"voiceUploadFinish\"") && js.contains("{\\\"id\\\":7}"));
        assertNull(service.kefuService.getOrder());
        service.onDestroy();
    }
}
