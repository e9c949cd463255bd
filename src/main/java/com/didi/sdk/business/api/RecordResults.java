package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

import spi.ServiceFinder;

/** What a successful recording init hands its callbacks: the registered recording service (or null). */
public final class RecordResults {
    private RecordResults() {
    }

    @Nullable
    public static RecordServiceProvider success() {
        return ServiceFinder.find(RecordServiceProvider.class).get();
    }
}
