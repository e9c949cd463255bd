package traffic.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.AppServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class TrafficLightResManagerTest {

    @Test
    public void aDownloadedResourceZipIsUnpackedIntoTheResourceFolder() throws Exception {
        AppServer.useLocal();
        // The start initialised the manager with the app's context; server.base takes the
        // download to the local server, which zips the request's parameters.
        TrafficLightResManager manager = TrafficLightResManager.getInstance();
        manager.requestDownload(7, "https://map-api.example/hawaii/trafficlight/res?version=7");
        Await.await(() -> manager.isVersionCached(7));

        assertEquals(manager.getResDirPath(), manager.getResPath());
        assertEquals("7", new String(Files.readAllBytes(new File(manager.getResPath(), "version").toPath()),
                StandardCharsets.UTF_8));
        assertTrue(manager.getResPath().endsWith("/hwcf/trafficlight_res/"));
    }
}
