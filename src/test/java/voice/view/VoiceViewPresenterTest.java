package voice.view;

import android.app.Activity;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.audiofocus.AudioFocusManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The voice panel shows its states, holds audio focus while open, and closes. */
@RunWith(RobolectricTestRunner.class)
public class VoiceViewPresenterTest {

    @Test
    public void panelShowsStatesAndClosesReleasingFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        DidiVoiceView view = new DidiVoiceView(activity);
        root.addView(view);

        VoiceViewPresenter presenter = VoiceManager.getInstance().showVoiceView(activity, view);
        assertTrue((AudioFocusManager.getInstance(activity).currentFlags & AudioFocusManager.FLAG_ASSISTANT_CARD) != 0);
        presenter.showListening("我在听", false);
        assertEquals("listening", view.shown);
        presenter.showThinking("想一想");
        assertTrue(view.isActivated());

        presenter.closeView(VoiceViewPresenter.CLOSE_TYPE_CLICK);
        assertNull(view.getParent());
        assertFalse(view.isActivated());
        assertEquals(0, AudioFocusManager.getInstance(activity).currentFlags & AudioFocusManager.FLAG_ASSISTANT_CARD);
        assertFalse(VoiceManager.getInstance().isVoiceActive(false));
    }
}
