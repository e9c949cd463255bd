package app.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import common.ConfigHolder;

import listener.DelayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DelayTesterTest {

    /** Local stand-in of the probe server: answers each 8-byte probe with "OK" after 5 ms. */
    private static ServerSocket probeServer() throws Exception {
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                byte[] probe = new byte[8];
                while (in.readNBytes(probe, 0, 8) == 8) {
                    Thread.sleep(5);
                    out.write(new byte[]{'O', 'K'});
                    out.flush();
                }
            } catch (Exception ignored) {
                // client closed
            }
        });
        t.setDaemon(true);
        t.start();
        return server;
    }

    private static AtomicReference<Integer> run(String host, int port, int times) {
        final AtomicReference<Integer> result = new AtomicReference<>();
        DelayTester.startTest(host, port, times, new DelayListener() {
            @Override
            public void onResult(int delay) {
                result.set(delay);
            }

            @Override
            public void onFailed(int code) {
                result.set(code);
            }
        });
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void averagesProbesOfTheServer() throws Exception {
        try (ServerSocket server = probeServer()) {
            int delay = run("127.0.0.1", server.getLocalPort(), 3).get();
            assertTrue("delay " + delay, delay >= 5);
        }
    }

    @Test
    public void badCountFailsAndClosedPortIsAnError() throws Exception {
        assertEquals(-13011, (int) run("127.0.0.1", 1, 6).get());
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        assertEquals(-20004, (int) run("127.0.0.1", port, 1).get());
    }

    @Test
    public void probeErrorAfterGoodProbesIsReportedAloneWithoutAverage() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> {
                try (Socket s = server.accept()) {
                    byte[] probe = new byte[8];
                    s.getInputStream().readNBytes(probe, 0, 8);
                    Thread.sleep(5);
                    s.getOutputStream().write(new byte[]{'O', 'K'});
                    s.getInputStream().readNBytes(probe, 0, 8);
                    s.setSoLinger(true, 0);
                } catch (Exception ignored) {
                    // reset sent on close
                }
            });
            t.setDaemon(true);
            t.start();
            final List<Integer> results = new CopyOnWriteArrayList<>();
            DelayTester.startTest("127.0.0.1", server.getLocalPort(), 3, new DelayListener() {
                @Override
                public void onResult(int delay) {
                    results.add(delay);
                }

                @Override
                public void onFailed(int code) {
                    results.add(code);
                }
            });
            long deadline = System.currentTimeMillis() + 10_000;
            while ((results.isEmpty() || !DelayTester.msocket.isClosed())
                    && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(-20004), results);
            assertEquals("0", ConfigHolder.delayText);
        }
    }
}
