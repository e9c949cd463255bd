package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import server.NtpResponder;

@RunWith(RobolectricTestRunner.class)
public class SntpClientTest {

    private static final long HOUR = 3600_000L;

    @Test
    public void takesServerTimeFromTheLocalTimeServer() {
        AppServer.useLocal();
        NtpResponder.aheadMs = HOUR;
        try {
            SntpClient client = new SntpClient();
            assertTrue(client.requestTime("time.example", 2000));
            long diff = client.getClockOffset() - (System.currentTimeMillis() + HOUR);
            assertTrue("diff " + diff, Math.abs(diff) < 5000);
        } finally {
            NtpResponder.aheadMs = 0;
        }
    }

    @Test
    public void answersFalseWhenNoServerReplies() throws Exception {
        String server = System.getProperty(SntpClient.NTP_SERVER);
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            System.setProperty(SntpClient.NTP_SERVER, "127.0.0.1:" + silent.getLocalPort());
            assertFalse(new SntpClient().requestTime("time.example", 300));
        } finally {
            if (server == null) {
                System.clearProperty(SntpClient.NTP_SERVER);
            } else {
                System.setProperty(SntpClient.NTP_SERVER, server);
            }
        }
    }
}
