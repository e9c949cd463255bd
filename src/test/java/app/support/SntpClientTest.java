package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SntpClientTest {

    private static final long HOUR = 3600_000L;

    @Test
    public void takesServerTimeFromALocalNtpServer() throws Exception {
        final SntpClient codec = new SntpClient();
        try (DatagramSocket server = new DatagramSocket(123, InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> {
                try {
                    byte[] buf = new byte[48];
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    server.receive(p);
                    System.arraycopy(buf, 40, buf, 24, 8);
                    long serverNow = System.currentTimeMillis() + HOUR;
                    codec.writeTimeStamp(buf, 32, serverNow);
                    codec.writeTimeStamp(buf, 40, serverNow);
                    server.send(new DatagramPacket(buf, buf.length, p.getSocketAddress()));
                } catch (Exception ignored) {
                }
            });
            t.start();
            SntpClient client = new SntpClient();
            assertTrue(client.requestTime("127.0.0.1", 2000));
            long diff = client.getClockOffset() - (System.currentTimeMillis() + HOUR);
            assertTrue("diff " + diff, Math.abs(diff) < 5000);
        }
    }

    @Test
    public void answersFalseWhenNoServerReplies() {
        assertFalse(new SntpClient().requestTime("127.0.0.1", 300));
    }
}
