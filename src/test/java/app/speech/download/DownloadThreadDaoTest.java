package app.speech.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadThreadDaoTest {

    @Test
    public void noStoredFileVersionReadsAsMinusOne() {
        assertEquals(-1, new DownloadThreadDao().queryFileVersion(RuntimeEnvironment.getApplication()));
    }
}
