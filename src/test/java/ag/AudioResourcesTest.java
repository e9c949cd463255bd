package ag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.safety.onesdk.BIZ_TYPE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appcontext.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class AudioResourcesTest {

    @Test
    public void resourcePathsAndSoundIdsFollowTheBizType() {
        Context app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        String root = app.getFilesDir().getAbsolutePath() + "/safety_resource";
        assertEquals(root + "/jalnoVel_resource_Android/oneFace/oneFace_blink.mp3",
                AudioResources.getResourcePath(BIZ_TYPE.TYPE_FACE, "jalnovel_face_meglive_eye_blink.mp3"));
        assertEquals(root + "/jalnoVel_resource_Android/oneAudio/audio.mp3",
                AudioResources.getResourcePath(BIZ_TYPE.TYPE_AUDIO, AudioResources.AUDIO_READ_ALOUD_TAG));

        assertEquals(com.didichuxing.security.model.doorgod.R.raw.safety_god_sound_too_far,
                AudioResources.resolveCode(BIZ_TYPE.TYPE_OCR, "safety_god_sound_too_far.mp3"));
        assertEquals(-1, AudioResources.resolveCode(BIZ_TYPE.TYPE_OCR, "safety_god_sound_too_far"));
    }

    @Test
    public void noResourceRootGivesNoPath() {
        Context saved = AppContextHolder.getAppContext();
        AppContextHolder.appContext = null;
        try {
            assertNull(AudioResources.getResourcePath(BIZ_TYPE.TYPE_OCR, "a.mp3"));
        } finally {
            AppContextHolder.appContext = saved;
        }
    }

    @Test
    public void colorfulPlansAreFourAndTen() {
        assertTrue(RecognizeConfig.isColorfulPlan(4) && RecognizeConfig.isColorfulPlan(10));
        assertTrue(!RecognizeConfig.isColorfulPlan(5));
    }
}
