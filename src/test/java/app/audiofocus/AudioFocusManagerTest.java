package app.audiofocus;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** One focus shared by the broadcast flags, abandoned when the last one clears. */
@RunWith(RobolectricTestRunner.class)
public class AudioFocusManagerTest {

    @Test
    public void focusIsHeldUntilTheLastFlagIsReleased() {
        Context ctx = RuntimeEnvironment.getApplication();
        AudioFocusManager m = new AudioFocusManager(ctx);
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        m.requestFocusWithMask(AudioFocusManager.AUDIO_FOCUS_TYPE_REDUCE, AudioFocusManager.FLAG_ASSISTANT_CARD);
        m.requestFocusWithMask(AudioFocusManager.AUDIO_FOCUS_TYPE_REDUCE, AudioFocusManager.FLAG_ASSISTANT_TTS);
        assertNotNull(shadowOf(am).getLastAudioFocusRequest());
        m.releaseFocus(AudioFocusManager.AUDIO_FOCUS_TYPE_REDUCE, AudioFocusManager.FLAG_ASSISTANT_CARD);
        assertNotNull(m.focusRequest);
        m.releaseFocus(AudioFocusManager.AUDIO_FOCUS_TYPE_REDUCE, AudioFocusManager.FLAG_ASSISTANT_TTS);
        assertNull(m.focusRequest);
        assertEquals(0, m.currentFlags);
        assertNotNull(shadowOf(am).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void releaseWithNoneTypeKeepsTheFlag() {
        AudioFocusManager m = new AudioFocusManager(RuntimeEnvironment.getApplication());
        m.requestFocusWithMask(AudioFocusManager.AUDIO_FOCUS_TYPE_BLOCK, AudioFocusManager.FLAG_NORMAL_TTS);
        m.releaseFocus(AudioFocusManager.AUDIO_FOCUS_TYPE_NONE_FOCUS, AudioFocusManager.FLAG_NORMAL_TTS);
        assertEquals(AudioFocusManager.FLAG_NORMAL_TTS, m.currentFlags);
        assertNotNull(m.focusRequest);
    }
}
