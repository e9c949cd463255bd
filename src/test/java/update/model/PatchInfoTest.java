package update.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatchInfoTest {

    @Test
    public void patchWinsOverApkWhenOffered() {
        UpdateResponse response = new UpdateResponse();
        response.apkUrl = "https://cdn.example/app.apk";
        response.patchUrl = "https://cdn.example/app.patch";
        response.patchSize = 10;
        response.apkSize = 100;
        PatchInfo patch = PatchInfo.fromResponse(response);
        assertFalse(patch.isApk);
        assertEquals(response.patchUrl, patch.downloadUrl);

        response.patchUrl = "";
        PatchInfo apk = PatchInfo.fromResponse(response);
        assertTrue(apk.isApk);
        assertEquals(response.apkUrl, apk.downloadUrl);
        assertEquals(100, apk.apkSize);
    }

    @Test
    public void noResponseNoPatch() {
        assertNull(PatchInfo.fromResponse(null));
    }
}
