package bridge;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import voice.view.VoiceDialogHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bridge providers found by SpiLoader/EventManager; VoiceDialogHelper over the permission handler. */
@RunWith(RobolectricTestRunner.class)
public class SpiLoaderTest {

    @Test
    public void voiceDialogInterceptsBackWhileItsFragmentIsAttached() {
        assertTrue(SpiLoader.getInstance().getPermissionHandler() instanceof AppPermissionHandler);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment dialog = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "voice").commitNow();
        VoiceDialogHelper helper = new VoiceDialogHelper();
        helper.attachFragment(dialog);
        assertTrue(VoiceDialogHelper.canShowOn(activity));
        helper.onActivityStart(activity);
        assertFalse(VoiceDialogHelper.canShowOn(activity));
    }

    @Test
    public void versionAndEventsGoThroughTheirProviders() {
        assertTrue(SpiLoader.getInstance().getVersion() >= 0);
        int before = Omega.getTrackedEvents().size();
        EventManager.getInstance().report(RuntimeEnvironment.getApplication(), 7, "voice_wake", 1, "assistant", new HashMap<>());
        assertEquals(before + 1, Omega.getTrackedEvents().size());
    }

    @Test
    public void missingDownloadProviderFallsBackToDownloaded() {
        assertTrue(SpiLoader.getInstance().getResDownloadProvider().isDownloaded(RuntimeEnvironment.getApplication()));
    }
}
