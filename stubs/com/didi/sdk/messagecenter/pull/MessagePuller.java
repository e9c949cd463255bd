// Stands in for the message-center SDK's offline-message puller
// (com.didi.sdk.messagecenter.pull.MessagePuller): started by init, resumed after connect. There
// is no message gate here, so it only keeps its state.
package com.didi.sdk.messagecenter.pull;

import android.content.Context;

public final class MessagePuller {
    private static final MessagePuller INSTANCE = new MessagePuller();

    private volatile boolean started;
    private volatile boolean running;

    private MessagePuller() {
    }

    public static MessagePuller getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        started = context != null;
    }

    public void resume() {
        running = started;
    }

    public boolean isRunning() {
        return running;
    }
}
