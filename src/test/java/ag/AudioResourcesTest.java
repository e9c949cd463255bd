package ag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.safety.onesdk.BIZ_TYPE;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

    @Test
    public void closeFragmentPopsTheBackStackUnlessStateIsSaved() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        Fragment fragment = new Fragment();
        fm.beginTransaction().add(fragment, "f").addToBackStack(null).commit();
        fm.executePendingTransactions();
        FragmentCloser.closeFragment(fragment);
        assertEquals(0, fm.getBackStackEntryCount());

        Fragment second = new Fragment();
        fm.beginTransaction().add(second, "g").addToBackStack(null).commit();
        fm.executePendingTransactions();
        controller.pause().stop();
        FragmentCloser.closeFragment(second);
        assertEquals(1, fm.getBackStackEntryCount());
    }
}
