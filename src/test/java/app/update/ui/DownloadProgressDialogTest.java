package app.update.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadProgressDialogTest {

    @Test
    public void progressShowsPercentWithStatusLine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadProgressDialog dialog = new DownloadProgressDialog(activity);
        dialog.setTitleText("Update");
        dialog.setSubmitButton("Go", null);
        dialog.showWithCancel(false);

        dialog.showProgress();
        dialog.updateProgress(200, 50);
        assertEquals("25", dialog.progressValue.getText().toString());
        assertEquals(25, dialog.progressBar.getProgress());
        assertEquals(View.GONE, dialog.submitButton.getVisibility());
        assertFalse(dialog.cancelButton.isClickable());

        dialog.updateProgress(100, 150);
        assertEquals("100", dialog.progressValue.getText().toString());
    }

    @Test
    public void cancelButtonWithoutListenerDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog dialog = new BaseDialog(activity);
        dialog.setCancelButton("Close", null);
        dialog.showWithCancel(true);
        assertTrue(dialog.isShowing());
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
