package traffic.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class TrafficLightResManagerTest {

    @Test
    public void aDownloadedResourceZipIsUnpackedIntoTheResourceFolder() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("red.png"));
            out.write("red".getBytes(StandardCharsets.UTF_8));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/light.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip.toByteArray());
            }
        });
        server.start();
        try {
            // The start initialised the manager with the app's context.
            TrafficLightResManager manager = TrafficLightResManager.getInstance();
            manager.requestDownload(7, "http://127.0.0.1:" + server.getAddress().getPort() + "/light.zip");
            Await.await(() -> manager.isVersionCached(7));

            assertEquals(manager.getResDirPath(), manager.getResPath());
            assertEquals("red", new String(Files.readAllBytes(new File(manager.getResPath(), "red.png").toPath()),
                    StandardCharsets.UTF_8));
            assertTrue(manager.getResPath().endsWith("/hwcf/trafficlight_res/"));
        } finally {
            server.stop(0);
        }
    }
}
