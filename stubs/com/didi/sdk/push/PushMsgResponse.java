// Stand-in for the push SDK's app push response (com.didi.sdk.push.PushMsgResponse): sequence id and the decoded PushMsg.
package com.didi.sdk.push;

import com.didi.sdk.protobuf.PushMsg;

public class PushMsgResponse {
    private final byte[] seqId;
    private final PushMsg pushMsg;

    public PushMsgResponse(byte[] seqId, PushMsg pushMsg) {
        this.seqId = seqId;
        this.pushMsg = pushMsg;
    }

    public byte[] getSeqId() {
        return seqId;
    }

    public PushMsg getPushMsg() {
        return pushMsg;
    }
}
