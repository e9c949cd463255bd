package com.didi.sdk.foundation.hybrid.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceSupportImplTest {

    @Test
    public void messagesWaitWhileAudioRecordsThenReachTheSdk() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> uploaded = new ArrayList<>();
        CustomerServiceSupportImpl service = new CustomerServiceSupportImpl(new CustomerService.Callback2() {
            @Override public void onUploadFinish(JSONObject data) { uploaded.add(data.toString()); }
            @Override public void onLocalFinish(JSONObject data) { }
            @Override public void onError(String error) { }
        }, activity);

        HybridSpiDepsApi.onAudioRecordStateChanged(HybridSpiDepsApi.AudioRecordState.START);
        JSONObject order = new JSONObject().put("oid", "o1");
        service.handleMessage(order);
        assertTrue(service.resumePending);
        assertNull(service.kefuService.getOrder());

        HybridSpiDepsApi.onAudioRecordStateChanged(HybridSpiDepsApi.AudioRecordState.STOP);
        assertEquals(order, service.kefuService.getOrder());

        service.handleMessage(new JSONObject().put("type", "voiceUpload").put("data", new JSONObject().put("id", 7)));
        assertEquals("{\"id\":7}", uploaded.get(0));
        service.onDestroy();
    }
}
