package com.didi.sdk.business.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

/** Going online and offline, for business code (served by {@link OnlineStateService}). */
public interface OnlineStateServiceProvider {

    boolean isOnline();

    /** Goes online (start off). */
    void setOnline(Source source);

    /** Goes offline (end off) at the driver's request. */
    void setOffline();

    void addListener(StartOffListener listener);

    void removeListener(StartOffListener listener);

    /** Adds listener and tells it the current state at once. */
    void addStickyListener(OnlineStateListener listener);

    interface StartOffListener {
        /** isManual: the change came from the app's own start-off request. */
        void onStartOff(boolean isManual, @Nullable Bundle extras);
    }

    interface EndOffListener {
        void onEndOff(boolean isManual, @Nullable Bundle extras);
    }

    interface OnlineStateListener extends StartOffListener, EndOffListener {
    }

    /** An {@link OnlineStateListener} that is told the current state when it is added. */
    interface StickyOnlineStateListener extends OnlineStateListener {
    }

    /** Where a request to go online comes from. */
    final class Source {
        private Source() {
        }

        public static Source defaultSource() {
            return new Source();
        }
    }

    /** The answer to a start-off or end-off request. */
    class SetOnlineStatusResponse extends OnlineStateBusinessServiceProvider.SetOnlineStatusResponse {
    }
}
