// Stand-in for the push SDK's listener key (com.didi.sdk.push.PushKey): a message type, either an app push type or a raw message type.
package com.didi.sdk.push;

import java.util.Objects;

public class PushKey {
    private final boolean appPush;
    private final int type;

    private PushKey(boolean appPush, int type) {
        this.appPush = appPush;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PushKey)) {
            return false;
        }
        PushKey other = (PushKey) o;
        return appPush == other.appPush && type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(appPush, type);
    }

    public static class Creator {
        public static PushKey createAppPushMsgKey(int pushMessageType) {
            return new PushKey(true, pushMessageType);
        }

        public static PushKey createPushMsgKey(int msgType) {
            return new PushKey(false, msgType);
        }
    }
}
