/*
 * Wraps an ICarStatusListener so the manager can store every listener as one type and pass it
 * start-off and end-off results. The notify methods turn a response into an ok flag and forward
 * both, and with no wrapped listener they do nothing.
 */
package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.core.carstatus.CarStatusManager.ICarStatusListener;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse;

class CarStatusAdapter implements ICarStatusListener {

    public final ICarStatusListener listener;

    public CarStatusAdapter() {
        this(null);
    }

    public CarStatusAdapter(ICarStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStartOffResult(boolean ok,
                                       SetOnlineStatusResponse response) {
        if (listener != null) {
            listener.onStartOffResult(ok, response);
        }
    }

    @Override
    public final void onEndOffResult(boolean ok,
                                     SetOnlineStatusResponse response) {
        if (listener != null) {
            listener.onEndOffResult(ok, response);
        }
    }

    /**
     * 通知开车结果
     */
    public void notifyStartOff(SetOnlineStatusResponse response) {
        // Example: errno 0 gives ok true, while a null response or any non-zero errno gives ok
        // false; the response itself is passed along unchanged.
        onStartOffResult(response != null && response.errno == 0, response);
    }

    /**
     * 通知收车结果
     */
    public void notifyEndOff(SetOnlineStatusResponse response) {
        onEndOffResult(response != null && response.errno == 0, response);
    }
}
