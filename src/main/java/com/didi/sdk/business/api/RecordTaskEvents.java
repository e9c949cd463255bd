package com.didi.sdk.business.api;

/** Events of a {@link RecordServiceProvider.RecordTask}. */
public final class RecordTaskEvents {

    private RecordTaskEvents() {
    }

    /** Listener of a record task. */
    public interface Callback {
    }
}
