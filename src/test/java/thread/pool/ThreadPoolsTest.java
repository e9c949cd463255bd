package thread.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;

import executors.ExecutorConfig;
import executors.ExecutorSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
    }

    @Test
    public void poolsAreSharedByTypeAndNameAndConfigRoundTrips() throws Exception {
        ExecutorService a = ThreadPools.Builder.fixed(2).setName("hh_test").getExecutor();
        ExecutorService b = ThreadPools.Builder.fixed(5).setName("hh_test").getExecutor();
        ExecutorService c = ThreadPools.Builder.single().setName("hh_test").getExecutor();
        assertSame(a, b);
        assertNotSame(a, c);
        String name = a.submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS);
        assertTrue(name, name.startsWith("Omega-Fixed"));
        assertNotNull(ThreadPools.Builder.scheduled(1).setName("hh_test").getScheduledExecutor());

        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), "{\"the_one_executors_config\": {\"allow\": true, \"params\": {\"ioMaxSize\": 64, \"trace\": 1}}}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
        Context ctx = RuntimeEnvironment.getApplication();
        ExecutorConfig.INSTANCE.saveToSp(ctx);
        ShadowLooper.idleMainLooper();
        ExecutorSettings loaded = ExecutorConfig.INSTANCE.loadFromSp(ctx);
        assertEquals(64, loaded.getIoMaxSize());
        assertTrue(loaded.getTrace());
        assertEquals(128, loaded.getCpuCacheSize());
    }
}
