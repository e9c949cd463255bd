// Stands in for the business core SDK's smart-call status (com.didi.sdk.business.core.smartcall
// .CallStatus): the call states reported to the server with "dUploadCallStatus".
package com.didi.sdk.business.core.smartcall;

public class CallStatus {

    public enum Status {
        NO_PERMISSION(4);

        private final int state;

        Status(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
