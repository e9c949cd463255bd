package com.didi.drn.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.didi.drn.exception.DRNFatalException;
import com.didi.drn.exception.DRNTimeOutException;
import com.facebook.drn.trace.DRNTrace;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DRNHeadlessJsTaskConfigTest {

    @Test
    public void builderValuesAreCopiedIntoTheConfig() throws Exception {
        Bundle props = new Bundle();
        props.putString("oid", "o1");
        DRNHeadlessJsTaskConfig.Builder builder = new DRNHeadlessJsTaskConfig.Builder()
                .setUrl("drn://task").setTaskName("sync").setTaskTimeOut(3000).setInitialProperties(props);
        DRNHeadlessJsTaskConfig config = builder.build();
        builder.setTaskName("later").setInitialProperties(new JSONObject().put("a", 1));

        assertEquals("drn://task", config.url());
        assertEquals("sync", config.getMTaskName());
        assertEquals(3000, config.getMTimeout());
        assertEquals("o1", config.getInitialProperties().get("oid"));
        assertEquals(DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE, config.getLoadMode());
        assertEquals(-1, DRNHeadlessJsTaskConfig.DEFAULT.getMTimeout());
        assertEquals(1, builder.build().getInitialProperties().get("a"));

        assertFalse(DRNTrace.INSTANCE.getInstance().getApolloStatus("any", true));
        assertEquals(-1, DRNTrace.INSTANCE.getInstance().getApolloExperimentIntValue("t", "p", 5));
        assertEquals("null", DRNTrace.INSTANCE.getInstance().hitGroup("t"));
        assertEquals(DRNFatalException.class, DRNTimeOutException.class.getSuperclass());
        assertNull(new DRNHeadlessJsTaskConfig.Builder().getMInitialProperties());
    }
}
