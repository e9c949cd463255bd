package com.didi.tools.performance.hook.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;

import device.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HookSwitchesTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
    }

    private static void settings(String json) throws Exception {
        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
    }

    @Test
    public void modelListsDecideTheHooks() throws Exception {
        String model = DeviceInfo.getModel();
        settings("{\"hook_io_thread_count\": {\"allow\": true, \"params\": {\"white_models\": \"other,, " + model + " \"}},"
                + "\"hook_io_thread_count_check\": {\"allow\": true, \"params\": {\"black_models\": \" " + model + "\"}},"
                + "\"thread_suspend_abort_hook\": {\"allow\": true, \"params\": {\"black_models\": \"other\"}}}");
        assertTrue(HookSwitches.isIoThreadCountEnabled());
        assertFalse(HookSwitches.isIoThreadCountCheckEnabled());
        assertTrue(HookSwitches.isThreadSuspendAbortHookEnabled());
    }

    @Test
    public void switchesAreOffWithoutToggleAndWhitelistExcludesOtherModels() throws Exception {
        assertFalse(HookSwitches.isThreadSuspendAbortHookEnabled());
        settings("{\"hook_io_thread_count\": {\"allow\": true, \"params\": {\"white_models\": \"not-this-model\"}}}");
        assertFalse(HookSwitches.isIoThreadCountEnabled());
    }
}
