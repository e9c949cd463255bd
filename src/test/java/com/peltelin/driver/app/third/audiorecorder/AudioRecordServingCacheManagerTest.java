package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Await.await;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordServingCacheManagerTest {

    @After
    public void tearDown() {
        OrderCache.getInstance().clear();
        AudioRecordServingCacheManager.INSTANCE.clearTotalRecordCache();
    }

    /** The order cache feeds the record cache; a record flag change restarts recording by broadcast. */
    @Test
    public void recordFlagChangeOfAServingOrderRestartsRecording() throws Exception {
        AtomicInteger restarts = new AtomicInteger();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                restarts.incrementAndGet();
            }
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        broadcasts.registerReceiver(receiver,
                new IntentFilter(AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE));
        try {
            NOrderInfo order = new NOrderInfo();
            order.mOrderId = "a1";
            order.mStatus = 1;
            order.mRecordInfo = new RecordInfo(RecordInfo.FLAG_NEED_RECORD);
            OrderCache.getInstance().refreshOrders(new ArrayList<>(Collections.singletonList(order)));
            assertEquals("a1", AudioRecordServingCacheManager.INSTANCE.getValidRecordOrderIds());

            restarts.set(0);
            OrderCache.getInstance().setRecordInfo("a1", new RecordInfo(RecordInfo.FLAG_NO_NEED_RECORD));
            await(() -> restarts.get() == 1);
            assertEquals("", AudioRecordServingCacheManager.INSTANCE.getValidRecordOrderIds());
            assertTrue(AudioRecordServingCacheManager.INSTANCE.isRecordingStopped());
        } finally {
            broadcasts.unregisterReceiver(receiver);
        }
    }
}
