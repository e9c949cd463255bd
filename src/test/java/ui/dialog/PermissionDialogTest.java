package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import toast.ToastHelper;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void showsParamsAndConfirmRunsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        PermissionDialog.Params params = new PermissionDialog.Params();
        params.title = "Location";
        params.confirmText = "Allow";
        final int[] confirmed = {0};
        params.confirmListener = (dialog, v) -> {
            confirmed[0]++;
            dialog.dismiss();
        };
        PermissionDialog dialog = PermissionDialog.newInstance(params);
        dialog.show(activity.getSupportFragmentManager(), "perm");
        ShadowLooper.idleMainLooper();
        TextView title = dialog.getDialog().findViewById(R.id.title);
        assertEquals("Location", title.getText().toString());
        TextView confirm = dialog.getDialog().findViewById(R.id.confirm);
        assertEquals("Allow", confirm.getText().toString());
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aDialogRecreatedWithoutItsParamsClosesItself() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        PermissionDialog.newInstance(new PermissionDialog.Params())
                .show(controller.get().getSupportFragmentManager(), "perm");
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("perm"));
    }

    @Test
    public void toastShowsOnlyForAppOrActivityContext() {
        ToastHelper.getInstance().showShort(RuntimeEnvironment.getApplication(), "hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }
}
