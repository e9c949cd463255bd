package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class IOUtilTest {

    @Test
    public void writingBytesToAUriTellsWhetherTheyWereSaved() throws Exception {
        File dir = Files.createTempDirectory("ioutil").toFile();
        File saved = new File(dir, "a.bin");
        assertTrue(IOUtil.File.writeBytesToUri(Uri.fromFile(saved), new byte[]{1, 2}));
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(saved.toPath()));
        assertFalse(IOUtil.File.writeBytesToUri(Uri.fromFile(new File(dir, "missing/a.bin")), new byte[]{1}));
    }
}
