package business.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void timedShowDismissesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = LoadingDialog.create(activity, null, true, false, null);

        dialog.showTimed(2000);
        assertTrue(dialog.isShowing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissCancelsPendingAutoDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = LoadingDialog.create(activity, "Wait", true, true, null);
        dialog.showTimed(1000);
        dialog.dismiss();
        dialog.showMessage("Again");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(dialog.isShowing());
    }
}
