// Stands in for a time server: a small NTP responder on UDP at 127.0.0.1, started with the local
// server (AppServer). Each client packet is answered from this responder's clock: the client's
// transmit time comes back as originate, receive and transmit times are read from the clock.
package server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

public final class NtpResponder {

    private static final int PACKET_SIZE = 48;
    /** Seconds from 1900 (NTP's epoch) to 1970. */
    private static final long NTP_EPOCH_OFFSET = 2208988800L;

    /** How far this server's clock runs ahead of the machine's (0: the machine's clock). */
    public static volatile long aheadMs;

    private final DatagramSocket socket;

    NtpResponder(int port) {
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (SocketException e) {
            throw new IllegalStateException("ntp responder: " + e, e);
        }
        Thread thread = new Thread(this::serve, "ntp-responder");
        thread.setDaemon(true);
        thread.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[PACKET_SIZE];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                long received = now();
                if (packet.getLength() < PACKET_SIZE) {
                    continue;
                }
                int version = (buffer[0] >> 3) & 7;
                // Leap indicator 0, the client's version, mode 4 (server); stratum 1: its own clock.
                buffer[0] = (byte) (version << 3 | 4);
                buffer[1] = 1;
                System.arraycopy(buffer, 40, buffer, 24, 8);
                writeTimeStamp(buffer, 16, received);
                writeTimeStamp(buffer, 32, received);
                writeTimeStamp(buffer, 40, now());
                socket.send(new DatagramPacket(buffer, PACKET_SIZE, packet.getSocketAddress()));
            } catch (IOException e) {
                // Closed: the loop ends. Otherwise the packet is dropped and the next one waited for.
            }
        }
    }

    private static long now() {
        return System.currentTimeMillis() + aheadMs;
    }

    /** Milliseconds since 1970 as NTP seconds since 1900 and a 32-bit fraction. */
    private static void writeTimeStamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + NTP_EPOCH_OFFSET;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
