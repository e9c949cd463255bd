package com.didi.sdk.foundation.msg_audio_player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A voice message is played from the cache, or reported as an error. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    static class Heard implements VoicePlayListener, PlayVoiceListener {
        byte[] fromCache;
        final CountDownLatch error = new CountDownLatch(1);
        @Override public void onPlayFromCache(String url, String msgId, byte[] data, int priority, String extInfo) { fromCache = data; }
        @Override public void onPlayFromNetwork(String url, String msgId, byte[] data, int priority, String extInfo) { }
        @Override public boolean onVoiceReady(String url, String msgId, byte[] data, int priority, String extInfo) { return false; }
        @Override public void onPlayError() { error.countDown(); }
    }

    @Test
    public void cachedVoiceIsPlayedFromTheCache() {
        byte[] voice = {1, 2, 3};
        VoiceCacheManager.getInstance().putCache("http://127.0.0.1:9/v1.amr", voice, true);
        Heard h = new Heard();
        VoicePlayer p = new VoicePlayer(h);
        p.setPlayVoiceListener(h);
        p.playVoice("m1", "http://127.0.0.1:9/v1.amr");
        assertArrayEquals(voice, h.fromCache);
    }

    @Test
    public void emptyUrlAndFailedFetchAreErrors() throws Exception {
        Heard h = new Heard();
        VoicePlayer p = new VoicePlayer(h);
        p.setPlayVoiceListener(h);
        p.playVoice("m2", "");
        assertEquals(0, h.error.getCount());
        Heard h2 = new Heard();
        VoicePlayer p2 = new VoicePlayer(h2);
        p2.setPlayVoiceListener(h2);
        p2.playVoice("m3", "http://127.0.0.1:9/missing.amr"); // nothing listens on port 9
        assertTrue(h2.error.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void playingAgainAfterAFailedFetchIsAnErrorAgain() throws Exception {
        Heard h = new Heard();
        VoicePlayer p = new VoicePlayer(h);
        p.setPlayVoiceListener(h);
        p.playVoice("m4", "http://127.0.0.1:9/again.amr"); // nothing listens on port 9
        assertTrue(h.error.await(10, TimeUnit.SECONDS));
        Heard again = new Heard();
        p.setPlayVoiceListener(again);
        p.playVoice("m4", "http://127.0.0.1:9/again.amr");
        assertTrue(again.error.await(10, TimeUnit.SECONDS));
    }
}
