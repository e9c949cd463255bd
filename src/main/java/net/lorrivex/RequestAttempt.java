package net.lorrivex;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * One attempt of a call (the first try or a retry): when each event stage happened, the
 * connection and TLS handshake used, body sizes, the response and any error.
 */
public class RequestAttempt {

    public static final int STAGE_COUNT = 23;

    /**
     * Body bytes sent and received in this attempt.
     */
    public static class Flow {
        public long requestBodyFlow;
        public long responseBodyFlow;
    }

    public final CallTrace trace;
    public final int index;
    public final long[] stageTimes = new long[STAGE_COUNT];
    public final Flow flow = new Flow();
    public long startTime;
    public int stage = -1;
    public IOException error;
    public String requestId;
    public Connection connection;
    public Handshake handshake;
    public Response response;
    public boolean hostMatch;
    public InetSocketAddress failedAddress;
    public Protocol failedProtocol;

    public RequestAttempt(CallTrace trace) {
        this(trace, 0);
    }

    public RequestAttempt(CallTrace trace, int index) {
        this.trace = trace;
        this.index = index;
    }

    /**
     * Starts the attempt's clock if it has not started yet.
     */
    public void begin() {
        if (startTime == 0) {
            startTime = SystemClock.uptimeMillis();
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * A stage seen again means the client is starting another attempt.
     */
    public boolean matchesStage(int stage) {
        return stage >= 0 && stage < STAGE_COUNT && stageTimes[stage] != 0;
    }

    public int createStage(int stage) {
        return stage;
    }

    /**
     * The stage at which this attempt was closed.
     */
    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * The attempt that follows this one, starting now.
     */
    public RequestAttempt next() {
        RequestAttempt next = new RequestAttempt(trace, index + 1);
        next.setStartTime(SystemClock.uptimeMillis());
        return next;
    }

    public void recordStage(int stage, long time) {
        if (stage >= 0 && stage < STAGE_COUNT) {
            stageTimes[stage] = time;
        }
    }

    public long stageTime(int stage) {
        return stage >= 0 && stage < STAGE_COUNT ? stageTimes[stage] : 0;
    }

    public void fail(IOException ioe) {
        this.error = ioe;
    }

    public void onError(IOException ioe) {
        this.error = ioe;
    }

    public IOException getError() {
        return error;
    }

    /**
     * Key of this attempt's request: its number and the call's start time.
     */
    public String keyAt(long callStartTime) {
        return index + "@" + callStartTime;
    }

    /**
     * Key of the response: the attempt number and HTTP status, or "" with no response.
     */
    public String getResponseKey() {
        return response == null ? "" : index + "@" + response.code();
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Records the connection and its host (and socket address when known) on the call's trace.
     */
    public void setConnection(Connection connection, CallTrace trace, String socketAddr) {
        this.connection = connection;
        trace.addHost(connection.route().address().url().host());
        if (socketAddr != null) {
            trace.addIpAddress(socketAddr);
        }
    }

    public void setHandshake(Handshake handshake) {
        this.handshake = handshake;
    }

    public void setHostMatch(boolean hostMatch) {
        this.hostMatch = hostMatch;
    }

    public void onRequestBodyEnd(Call call, long bodySize) {
        flow.requestBodyFlow += bodySize;
    }

    public void recordBodyEnd(Call call, long bytesRead) {
        flow.responseBodyFlow += bytesRead;
    }

    public void onResponse(Response response) {
        this.response = response;
    }

    public void onConnectFailed(InetSocketAddress address, Proxy proxy, Protocol protocol) {
        this.failedAddress = address;
        this.failedProtocol = protocol;
    }

    public Flow getRequestFlow() {
        return flow;
    }

    public Flow getResponseFlow() {
        return flow;
    }
}
