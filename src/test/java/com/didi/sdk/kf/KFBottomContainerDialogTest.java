package com.didi.sdk.kf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KFBottomContainerDialogTest {

    /** The built dialog shows its texts and moved content view; the right button dismisses. */
    @Test
    public void builtDialogShowsItsContentAndTheRightButtonDismisses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextView custom = new TextView(activity);
        new FrameLayout(activity).addView(custom);
        List<String> calls = new ArrayList<>();
        KFBottomContainerDialog dialog = new KFBottomContainerDialog.DialogBuilder()
                .setTitle("Title")
                .setContent("Body")
                .setContentViewOnly(custom)
                .setLeftButton("", v -> calls.add("left"))
                .setRightButton("OK", v -> calls.add("right"))
                .setOnDismissListener(d -> calls.add("dismissed"))
                .build();

        dialog.show(activity.getSupportFragmentManager(), "kf");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Title", dialog.titleView.getText().toString());
        assertEquals("Body", dialog.contentText.getText().toString());
        assertSame(dialog.container, custom.getParent());
        assertEquals(View.GONE, dialog.leftBtn.getVisibility());

        dialog.rightBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls.size());
        assertTrue(calls.contains("right") && calls.contains("dismissed"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("kf"));
    }
}
