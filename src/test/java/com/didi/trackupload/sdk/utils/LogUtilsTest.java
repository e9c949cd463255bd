package com.didi.trackupload.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import core.SdkHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Info, warn and error lines land in the user's day file; debug does not. */
    @Test
    public void infoWarnAndErrorAreAppendedToTheUsersDayFile() throws Exception {
        SdkHolder.getInstance().getServices().setUserInfo(() -> "42");
        LogUtils.setLogFile(tmp.newFolder("tracklog"));
        LogUtils.info("Upload", "started");
        LogUtils.debug("Upload", "details");
        LogUtils.warn("Upload", "slow");
        LogUtils.error("Upload", "failed", new IOException("reset"));
        shadowOf(FileLogger.workerHandler.getLooper()).idle();

        File log = FileLogger.currentLogFile();
        SdkHolder.getInstance().getServices().setUserInfo(null);
        assertTrue(log.getName(), log.getName().matches("42_tracksdk_\\d{8}\\.txt"));
        List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
        assertEquals(3, lines.size());
        assertTrue(lines.get(0), lines.get(0).matches("\\d{2}:\\d{2}:\\d{2}\\.\\d{3} I/\\[Upload\\] started"));
        assertTrue(lines.get(1), lines.get(1).endsWith(" W/[Upload] slow"));
        assertTrue(lines.get(2), lines.get(2).endsWith(" E/[Upload] failed"));
    }
}
