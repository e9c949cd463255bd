// Stand-in for the push SDK's raw response (com.didi.sdk.push.ByteArrayPushResponse): sequence id and body bytes.
package com.didi.sdk.push;

public class ByteArrayPushResponse {
    private final byte[] seqId;
    private final byte[] data;

    public ByteArrayPushResponse(byte[] seqId, byte[] data) {
        this.seqId = seqId;
        this.data = data;
    }

    public byte[] getSeqId() {
        return seqId;
    }

    public byte[] getData() {
        return data;
    }
}
