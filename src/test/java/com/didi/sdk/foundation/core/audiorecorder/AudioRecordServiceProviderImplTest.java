package com.didi.sdk.foundation.core.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback;
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl;
import com.didi.sdk.foundation.hybrid.customer.CustomerServiceSupportImpl;
import com.didi.sdk.foundation.hybrid.customer.JsCallbackBridge;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordServiceProviderImplTest {
    private Application app;
    private FakeHost host;
    private AudioRecordServiceProviderImpl impl;
    private final List<String> results = new ArrayList<>();

    private final Map<Field, Object> holderState = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // each impl here fills the one AudioRecordBizHolder: keep the app's (start) values to put back
        for (Field f : AudioRecordBizHolder.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                holderState.put(f, f.get(null));
            }
        }
        app = RuntimeEnvironment.getApplication();
        host = new FakeHost(app);
        impl = new AudioRecordServiceProviderImpl();
        impl.initialize(host, host.serviceConfig());
    }

    @After
    public void tearDown() throws Exception {
        for (Map.Entry<Field, Object> e : holderState.entrySet()) e.getKey().set(null, e.getValue());
    }

    private final MicPermissionCheckCallback callback = new MicPermissionCheckCallback() {
        @Override public void onPermissionGranted() { results.add("granted"); }
        @Override public void onPermissionDenied() { results.add("denied"); }
    };

    private void waitStarted() throws InterruptedException {
        for (int i = 0; i < 200 && !impl.isRecording() && (host.getRecordDir().list() == null || host.getRecordDir().list().length == 0); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    private void waitStopped() throws InterruptedException {
        for (int i = 0; i < 200 && impl.isRecording(); i++) Thread.sleep(10);
    }

    @Test
    public void registeredProviderIsTheServiceDelegate() {
        assertTrue(AudioRecordService.getInstance().delegate instanceof AudioRecordServiceProviderImpl);
    }

    @Test
    public void servingOrderIsRecordedToFileAndUploaded() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<String> uploaded = new ArrayList<>();
        impl.addUploadListener(new AudioRecordUploadListener() {
            @Override public void onUploadStart(String fileId) { }
            @Override public void onUploadSuccess(String fileId) { uploaded.add(fileId); }
            @Override public void onUploadFailed(String fileId) { }
        });
        impl.setRecordDuration(1);
        host.setServing(true);
        waitStarted();
        waitStopped();
        File file = new File(host.getRecordDir(), new File(host.getRecordDir().list()[0]).getName());
        assertTrue(file.length() >= 32000);
        host.setServing(false);
        assertEquals(1, uploaded.size());
        assertEquals("record_in_trip", host.uploads.get(0).get("caller"));
        assertFalse(new File(uploaded.get(0)).exists());
        assertFalse(impl.isUploading());
    }

    @Test
    public void pageCustomerServiceWaitsForTheRecordingItPauses() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HybridActivity page = Robolectric.buildActivity(HybridActivity.class).setup().get();
        CustomerServiceSupportImpl service = new CustomerServiceSupportImpl(new JsCallbackBridge(page), page);
        host.setServing(true);
        assertTrue(service.recordingInProgress);

        service.handleMessage(new JSONObject().put("type", "voiceLocal"));
        assertFalse(impl.isRecording());
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(page.getWebView()).getLastEvaluatedJavascript());

        service.onResume();
        assertTrue(impl.isRecording());
        ShadowLooper.idleMainLooper();
        assertTrue(Shadows.shadowOf(page.getWebView()).getLastEvaluatedJavascript().contains("voiceLocalFinish"));
        impl.cancelRecording();
        assertFalse(service.recordingInProgress);
        service.onDestroy();
    }

    @Test
    public void failedUploadKeepsTheFile() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        host.uploadErrno = 500;
        impl.setRecordDuration(1);
        host.setServing(true);
        waitStarted();
        waitStopped();
        host.setServing(false);
        assertEquals(1, host.uploads.size());
        assertEquals(1, host.getRecordDir().list().length);
    }

    @Test
    public void noMicPermissionReportsStartErrorInsteadOfRecording() {
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        List<Integer> errors = new ArrayList<>();
        impl.addErrorListener(errors::add);
        host.setServing(true);
        assertFalse(impl.isRecording());
        assertEquals(5, (int) errors.get(0));
    }

    @Test
    public void deniedCheckWhileServingShowsTripDialog() {
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        host.serving = true;
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        impl.checkMicPermission(5, page, callback);
        assertEquals("denied", results.get(0));
        assertEquals(app.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check), host.dialogContents.get(0));
    }

    @Test
    public void checkWithoutPageOnlyTellsCallerDenied() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        impl.checkMicPermission(0, null, callback);
        assertEquals("denied", results.get(0));
        assertTrue(host.dialogContents.isEmpty());
    }

    @Test
    public void contextReportsEnvAndTimezone() {
        AudioRecordContextImpl context = new AudioRecordContextImpl();
        assertEquals(1, context.getEnvType());
        assertEquals(java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000,
                context.getTimeZoneOffset());
    }

    @Test
    public void startErrorOutsideCallTriggersForcedTripCheck() {
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        host.page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setServing(true);
        assertEquals(app.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check), host.dialogContents.get(0));
        // The checker keeps the last grant state for all checks; leave it granted for the other tests.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        impl.checkMicPermission(0, host.page, null);
    }
}
