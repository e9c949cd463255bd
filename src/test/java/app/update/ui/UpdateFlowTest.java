package app.update.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.upgrade.DefaultUpgradeDialog;
import app.upgrade.UpgradeDialogManager;
import app.upgrade2.LocalFileProvider;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.AppServer;
import update.model.UpdateResponse;
import server.NetHandlers;

@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        UpgradeDialogManager.getInstance().upgradeDialog = null;
    }

    @After
    public void tearDown() {
        NetHandlers.setOffer(null);
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    private static void until(BooleanSupplier condition) {
        until(condition, 15_000);
    }

    private static void until(BooleanSupplier condition, long ms) {
        long deadline = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void offeredUpdateDownloadsAndInstalls() {
        NetHandlers.setOffer(Boolean.FALSE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalFileProvider.getInstance().init(activity);
        UpdateFlow.check(activity);
        UpgradeDialogManager manager = UpgradeDialogManager.getInstance();
        until(() -> manager.upgradeDialog != null);
        DefaultUpgradeDialog dialog = (DefaultUpgradeDialog) manager.upgradeDialog;
        assertTrue(dialog.isShowing());

        dialog.dialog.submitButton.performClick();
        until(() -> "Install".contentEquals(dialog.dialog.submitButton.getText()));
        assertEquals("100", dialog.dialog.progressValue.getText().toString());

        dialog.dialog.submitButton.performClick();
        Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(UpdateFlow.APK_MIME, install.getType());
        assertEquals("com.peltelin.driver.mas.upgrade.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void noOfferNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateFlow flow = UpdateFlow.check(activity);
        until(() -> false, 2_000);
        assertNull(UpgradeDialogManager.getInstance().upgradeDialog);
        assertNull(flow.downloader);
    }

    @Test
    public void failedDownloadIsReportedToOmega() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalFileProvider.getInstance().init(activity);
        UpdateResponse update = new UpdateResponse();
        update.apkUrl = AppServer.start() + "/no-such.apk";
        update.versionId = "9.9.9";
        UpdateFlow.check(activity).download(update);
        // the tracked events last as long as the process: find this download's by its version
        Predicate<Event> ours = e -> "tech_upgrade_abnormal_data".equals(e.getEventId())
                && "9.9.9".equals(e.getAllAttrs().get("version_id"));
        until(() -> Omega.getTrackedEvents().stream().anyMatch(ours));
        Event event = Omega.getTrackedEvents().stream().filter(ours).findFirst().get();
        assertEquals("v2", event.getAllAttrs().get("api_type"));
    }
}
