package com.didi.sdk.business.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.didi.sdk.business.api.RecordServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordHelperTest {
    @Test
    public void requestsDuringOneInitShareIt() {
        AudioRecordHelper helper = AudioRecordHelper.getInstance();
        AtomicInteger calls = new AtomicInteger();
        RecordServiceProvider.SuccessCallback callback = provider -> calls.incrementAndGet();
        helper.requestInit(callback);
        helper.requestInit(provider -> calls.incrementAndGet());
        assertEquals(0, calls.get());
        ShadowLooper.idleMainLooper();
        assertEquals(2, calls.get());
        assertNotNull(helper.getAudioRecordConfig());
        // The recorder starts with the default config, not an all-zero one
        assertEquals(5, helper.getAudioRecordConfig().getAudioSegmentLen());
        assertEquals(RecordServiceProvider.AudioRecordConfig.DEFAULT_MAX_RETRY,
                helper.getAudioRecordConfig().getMaxUploadRetry());
    }
}
