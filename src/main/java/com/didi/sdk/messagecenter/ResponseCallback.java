/*
 * Callback for the reply to a sent message: onResponse gets a Response2 holding the return code,
 * message type and raw sequence id.
 */
package com.didi.sdk.messagecenter;

public interface ResponseCallback {

    void onResponse(Response2 response);

    class Response2 {
        public int retCode;
        public int msgType;
        public byte[] seqId;

        public Response2(int retCode, int msgType, byte[] seqId) {
            this.retCode = retCode;
            this.msgType = msgType;
            this.seqId = seqId;
        }
    }
}
