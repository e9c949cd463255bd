package com.didi.sdk.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AmrWbHelperTest.ShadowNativeAmrWb.class)
public class AmrWbHelperTest {
    /** The three native calls of libdidi_amrwb, which the JVM cannot load. */
    @Implements(AmrWbHelper.class)
    public static class ShadowNativeAmrWb {
        static int releases;

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static long nativeCreate() {
            return 7L;
        }

        @Implementation
        protected static int nativeEncode(long handle, byte[] pcm, int pcmOffset, int pcmLength,
                                          byte[] amr, int amrOffset, int amrCapacity) {
            return 61;
        }

        @Implementation
        protected static void nativeRelease(long handle) {
            releases++;
        }
    }

    @Test
    public void encodesOneFrameAndClosesOnce() throws Exception {
        ShadowNativeAmrWb.releases = 0;
        AmrWbHelper encoder = new AmrWbHelper();
        int n = encoder.encodeArrays(new byte[AmrWbHelper.PCM_FRAME_BYTES], new byte[AmrWbHelper.MAX_AMR_FRAME_BYTES]);
        assertTrue(n > 0 && n <= AmrWbHelper.MAX_AMR_FRAME_BYTES);
        encoder.close();
        encoder.close();
        assertEquals(1, ShadowNativeAmrWb.releases);
        assertTrue(encoder.isClosed());
    }
}
