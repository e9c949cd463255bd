package com.didiglobal.teemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class TeemoTest {

    @Test
    public void aNetworkChangeIsUploadedEvenAfterTheCallbackFailedOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LinkedBlockingQueue<Teemo.UploadRecord> records = new LinkedBlockingQueue<>();
        Teemo.init(app, record -> {
            records.add(record);
            if (records.size() == 1) throw new IllegalStateException("upload failed");
            return Unit.INSTANCE;
        });
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();

        callback.onLinkPropertiesChanged(ShadowNetwork.newInstance(1), new LinkProperties());
        Teemo.UploadRecord first = records.poll(5, TimeUnit.SECONDS);
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                first.getValues().get("app_version"));
        assertTrue((Long) first.getValues().get("timestamp") > 0);

        callback.onLinkPropertiesChanged(ShadowNetwork.newInstance(2), new LinkProperties());
        assertTrue(records.poll(5, TimeUnit.SECONDS) != null);
    }
}
