package com.kf.universal.auth.feature.verify.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didichuxing.omega.sdk.Omega;
import com.kf.universal.pay.onecar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import server.PayHandlers;

@RunWith(RobolectricTestRunner.class)
public class UniversalVerifyActivityTest {
    private UniversalVerifyActivity activity;

    @Before
    public void setUp() throws Exception {
        AppServer.useLocal();
        activity = Robolectric.buildActivity(UniversalVerifyActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_title_main);
        await(() -> "Identity verification".equals(title.getText().toString()));
    }

    @Test
    public void openidFromTheAuthAppIsCheckedAndFinishesVerified() throws Exception {
        assertEquals(127, activity.verifyView.getCheckedChannelId());
        assertEquals("Verify", ((TextView) activity.findViewById(R.id.btn_verify)).getText().toString());
        activity.findViewById(R.id.btn_verify).performClick();
        assertTrue(Omega.getTrackedEvents().stream().anyMatch(e -> "kf_bubble_payWay_ok_ck".equals(e.getEventId())));

        PayHandlers.VERIFIED.remove(127);
        PayHandlers.AUTHORISED.computeIfAbsent(127, c -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add("o-123");
        Intent auth = new Intent().setData(Uri.parse("kfauth://callback?openid=o-123"));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent(VerifyConstant.RECEIVER_ACTION_NAME).putExtra(VerifyConstant.EXTRA_INTENT, auth));
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(PayHandlers.VERIFIED.contains(127));
    }

    @Test
    public void closingFailsWithMinusTwo() {
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(-2, shadowOf(activity).getResultIntent().getIntExtra(UniversalVerifyActivity.EXTRA_CODE, 0));
    }

    @Test
    public void serverRefusalShowsTheFailPageWithRetry() throws Exception {
        Intent auth = new Intent().setData(Uri.parse("kfauth://callback?openid="));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent(VerifyConstant.RECEIVER_ACTION_NAME).putExtra(VerifyConstant.EXTRA_INTENT, auth));
        View error = activity.findViewById(R.id.layout_network_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_main).getVisibility());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
