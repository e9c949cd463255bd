package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DialogServiceTest {

    @Test
    public void buttonClickReportsTypePositionAndText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle("Open notifications?")
                .setContent("Needed for order reminders")
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText("Not now").setType(2).build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText("Open").setType(1).setDismissOnClick(true).build())
                .build();
        List<String> clicks = new ArrayList<>();

        Dialog dialog = DialogService.getInstance().showDialog(activity, info,
                (type, position, text) -> clicks.add(type + "/" + position + "/" + text));

        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("1/1/Open"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingHidesItselfAfterItsTimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DialogServiceProvider.DialogController loading =
                DialogServiceManager.getInstance().showLoadingDialog(activity, null, false, 25, null);

        assertNotNull(loading);
        assertTrue(loading.isShowing());
        ShadowLooper.idleMainLooper(24, TimeUnit.SECONDS);
        assertTrue(loading.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
    }
}
