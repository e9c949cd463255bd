package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.xiaoju.speech.download.DownloadError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    private static final byte[] FILE = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        // A file host that answers "Range: bytes=a-b" with just those bytes.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file.bin", exchange -> {
            String[] range = exchange.getRequestHeaders().getFirst("Range").replace("bytes=", "").split("-");
            byte[] part = Arrays.copyOfRange(FILE, Integer.parseInt(range[0]), Integer.parseInt(range[1]) + 1);
            exchange.sendResponseHeaders(206, part.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(part);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void chunkIsFetchedByRangeAndWrittenAtItsOffset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("chunk", ".bin");
        Files.write(file.toPath(), new byte[FILE.length]);
        AtomicInteger progress = new AtomicInteger();
        AtomicReference<DownloadError> error = new AtomicReference<>();
        DownloadTask task = new DownloadTask(new Listener(progress, error, null), context, url, file, 0, 4, 1);

        task.run();
        waitUntilEnded(task);

        byte[] written = Files.readAllBytes(file.toPath());
        assertArrayEquals("4567".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(written, 4, 8));
        assertEquals(0, written[0]);
        assertEquals(4, progress.get());
        assertEquals(4, task.getDownloaded());
        assertNull(error.get());
    }

    @Test
    public void unreachableHostReportsANetworkError() throws Exception {
        server.stop(0);
        AtomicReference<DownloadError> error = new AtomicReference<>();
        CountDownLatch failed = new CountDownLatch(1);
        DownloadTask task = new DownloadTask(new Listener(new AtomicInteger(), error, failed),
                RuntimeEnvironment.getApplication(), url, File.createTempFile("chunk", ".bin"), 0, 4, 0);

        task.run();

        assertTrue(failed.await(20, TimeUnit.SECONDS));
        assertEquals(DownloadError.NET_ERROR, error.get());
        assertTrue(task.isFailed());
    }

    private static void waitUntilEnded(DownloadTask task) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!task.isFailed() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(task.isFailed());
    }

    private static final class Listener implements DownloadListener {
        final AtomicInteger progress;
        final AtomicReference<DownloadError> error;
        final CountDownLatch failed;

        Listener(AtomicInteger progress, AtomicReference<DownloadError> error, CountDownLatch failed) {
            this.progress = progress;
            this.error = error;
            this.failed = failed;
        }

        @Override
        public void onProgress(int length) {
            progress.addAndGet(length);
        }

        @Override
        public void onError(Exception e, DownloadError err) {
            error.set(err);
            if (failed != null) failed.countDown();
        }
    }
}
