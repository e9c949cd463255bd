package com.didi.sdk.business.core.carstatus.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CommonInterceptProcessorTest {

    private static InterceptParam pageIntercept(String url) {
        InterceptParam param = new InterceptParam();
        param.model = new InterceptModel();
        param.model.type = 4;
        param.model.otherData = new InterceptModel.OtherData();
        param.model.otherData.interruptUrl = url;
        return param;
    }

    /** A face intercept (type 5) starts face verification and hands its outcome to the caller (no camera here: failed). */
    @Test
    public void faceInterceptReportsTheVerificationResult() throws Exception {
        InterceptParam param = new InterceptParam();
        param.model = new InterceptModel();
        param.model.type = 5;
        param.model.otherData = new InterceptModel.OtherData();
        param.model.otherData.faceSession = "s1";
        AtomicReference<Boolean> result = new AtomicReference<>();
        param.faceCallback = result::set;

        assertTrue(CommonInterceptProcessor.shouldIntercept(param));
        for (int i = 0; i < 250 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Boolean.FALSE, result.get());
    }

    /** No param, an empty interrupt URL or an unknown type intercept nothing. */
    @Test
    public void nothingToShowDoesNotIntercept() {
        assertFalse(CommonInterceptProcessor.shouldIntercept(null));
        assertFalse(CommonInterceptProcessor.shouldIntercept(pageIntercept("")));
        InterceptParam unknown = pageIntercept("https://page.example/stop");
        unknown.model.type = 9;
        assertFalse(CommonInterceptProcessor.shouldIntercept(unknown));
    }
}
