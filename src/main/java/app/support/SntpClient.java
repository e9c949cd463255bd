/*
 * Queries a time server once over UDP and records the server-corrected wall-clock time, the
 * elapsed-realtime tick it belongs to, and the round-trip delay. requestTime fills a 48-byte
 * packet, stamps its send time with writeTimeStamp, receives the reply into the same buffer and
 * reads the server timestamps back with readTimeStamp. Callers read the results through the
 * getters after a call that returned true; the fields hold their previous values, zero at first,
 * when a call fails.
 */
package app.support;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SntpClient {
    public static final String TAG = "SntpClient";
    public static final int MODE_CLIENT = 3;
    public static final int VERSION = 3;
    public static final int ORIGINATE_OFFSET = 24;
    public static final int RECEIVE_OFFSET = 32;
    public static final int TRANSMIT_OFFSET = 40;
    public static final int PACKET_SIZE = 48;
    public static final int NTP_PORT = 123;
    /**
     * Seconds between the NTP epoch of 1900 and the Unix epoch of 1970, used to convert in both
     * directions.
     */
    public static final long NTP_EPOCH_OFFSET = 2208988800L;
    /** Setting (system property) "host:port": when set, every request asks that server instead. */
    public static final String NTP_SERVER = "ntp.server";
    /**
     * Set to the corrected wall-clock time in milliseconds at the moment the response arrived, not
     * to the bare offset.
     */
    public long clockOffset;
    /**
     * The SystemClock.elapsedRealtime reading paired with clockOffset.
     */
    public long responseTicks;
    public static final int REFERENCE_OFFSET = 16;
    /**
     * Round trip in milliseconds minus the time the server held the request.
     */
    public long rootDelay;

    public long getClockOffset() {
        return this.clockOffset;
    }

    public final long readTimeStamp(byte[] buffer, int offset) {
        // Whole seconds become milliseconds after the epoch shift, and the 32-bit fraction is
        // scaled to milliseconds; a fraction of 0x80000000 adds 500 ms.
        return (this.readUnsignedInt(buffer, offset) - NTP_EPOCH_OFFSET) * 1000L + 1000L * this.readUnsignedInt(buffer, offset + 4) / 4294967296L;
    }

    public final void writeTimeStamp(byte[] buffer, int offset, long value) {
        // Example: 1500 ms splits into 1 second and 500 ms, and the 500 ms becomes the fraction
        // 500 * 2^32 / 1000 = 0x80000000.
        long seconds = value / 1000L;
        long milliseconds = value - seconds * 1000L;
        seconds += NTP_EPOCH_OFFSET;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) seconds;
        long fraction = milliseconds * 4294967296L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // lowest fraction byte is filled with random noise
        buffer[offset] = (byte) (Math.random() * 255);
    }

    public boolean requestTime(String host, int timeout) {
        DatagramSocket datagramSocket = null;
        try {
            datagramSocket = new DatagramSocket();
            datagramSocket.setSoTimeout(timeout);
            int port = NTP_PORT;
            String server = System.getProperty(NTP_SERVER);
            // With no colon the whole value is the host and port 123 is kept; "example:1234" gives
            // host "example" and port 1234, and a non-numeric port throws, so the call returns
            // false.
            if (server != null && !server.isEmpty()) {
                int colon = server.lastIndexOf(':');
                host = colon < 0 ? server : server.substring(0, colon);
                port = colon < 0 ? NTP_PORT : Integer.parseInt(server.substring(colon + 1));
            }
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, port);
            buffer[0] = 0x1b;
            // Both clocks are sampled so the arrival time can be derived from monotonic elapsed
            // ticks rather than a second wall-clock read.
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, TRANSMIT_OFFSET, requestTime);
            datagramSocket.send(request);
            // The reply overwrites the request in the same buffer; receive blocks for at most the
            // socket timeout.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            datagramSocket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);
            long originateTime = readTimeStamp(buffer, ORIGINATE_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_OFFSET);
            // Example: 100 ticks between send and reply with the server holding the request for 10
            // ms gives a delay of 90.
            long delay = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            // Example: originate 1000, receive 1060, transmit 1070 and response 1100 give ((60) +
            // (-30)) / 2 = 15, so clockOffset is stored as 1115.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            this.clockOffset = responseTime + clockOffset;
            this.responseTicks = responseTicks;
            this.rootDelay = delay;
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
    }

    public final long readUnsignedInt(byte[] buffer, int offset) {
        int first = unsigned_byte(buffer[offset]);
        int second = unsigned_byte(buffer[offset + 1]);
        int third = unsigned_byte(buffer[offset + 2]);
        int fourth = unsigned_byte(buffer[offset + 3]);
        // The bytes are read big-endian into a long, so FF FF FF FF reads as 4294967295 instead of
        // overflowing to a negative int.
        return ((long) first << 24) + ((long) second << 16) + ((long) third << 8) + ((long) fourth);
    }

    private int unsigned_byte(byte b) {
        // Undoes Java's sign extension, so the byte -1 becomes 255.
        return b < 0 ? b + 256 : b;
    }

    public long getResponseTicks() {
        return this.responseTicks;
    }

    public long getRootDelay() {
        return rootDelay;
    }
}
