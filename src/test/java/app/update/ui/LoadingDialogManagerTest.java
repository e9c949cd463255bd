package app.update.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogManagerTest {

    @Test
    public void showsOneDialogWithMessageAndReleases() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogManager manager = new LoadingDialogManager(activity);

        manager.showDialog(false, "Saving");
        LoadingDialog first = manager.dialog;
        manager.showLoading(true);

        assertFalse(first.isShowing());
        assertTrue(manager.dialog.isShowing());
        assertEquals("Loading…", manager.dialog.msgView.getText().toString());
        assertTrue(manager.isShowing());

        manager.release();
        assertFalse(manager.isShowing());
        assertNull(manager.dialog);
    }

    @Test
    public void emptyMessageHidesText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showWithMessage(true, "");
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.msgView.getVisibility());
    }
}
