package vdr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApolloConfigUtilsTest {

    @Before
    public void setUp() {
        ApolloConfigUtils.eskfExperimentCache = null;
        ApolloConfigUtils.memoryInfoControl = null;
        EskfState.isNeedUseEskfMinSystem = false;
    }

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
    }

    private static void toggles(String noUseAppMem) throws Exception {
        File f = File.createTempFile("apollo", ".json");
        Files.write(f.toPath(), ("{\"map_loc_duid_locsdk_use_eskf_experiment\": {\"allow\": true, \"params\": "
                + "{\"group\": 1, \"sample_time\": 60, \"delay_time\": 5}},"
                + "\"eskf_memory_info_control\": {\"allow\": true, \"params\": {\"use_app_memory_info\": 1, "
                + "\"vm_heap_size_limit\": 1000000000, \"phone_type_no_use_app_mem\": \"" + noUseAppMem + "\"}}}").getBytes());
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
    }

    @Test
    public void eskfGroupOneWithTooLittleHeapTurnsOnTheMinSystem() throws Exception {
        toggles("");
        assertArrayEquals(new int[]{1, 60, 5}, ApolloConfigUtils.getEskfExperiment());
        assertTrue(EskfState.isNeedUseEskfMinSystem);
    }

    @Test
    public void aListedPhoneModelSkipsTheAppMemoryCheck() throws Exception {
        toggles("other," + Build.MODEL);
        ApolloConfigUtils.getEskfExperiment();
        assertTrue(ApolloConfigUtils.getMemoryInfoControl()[3] == 0);
        assertFalse(EskfState.isNeedUseEskfMinSystem);
    }
}
