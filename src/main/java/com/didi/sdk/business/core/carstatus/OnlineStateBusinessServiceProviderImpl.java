package com.didi.sdk.business.core.carstatus;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.tools.utils.ThreadUtils;

import java.util.concurrent.CopyOnWriteArraySet;

import spi.AutoService;

/**
 * The online-state service of the app: going online and offline through {@link CarStatusManager}.
 */
@AutoService(OnlineStateBusinessServiceProvider.class)
public class OnlineStateBusinessServiceProviderImpl implements OnlineStateBusinessServiceProvider {

    private static final CopyOnWriteArraySet<OnlineStateListener> LISTENERS = new CopyOnWriteArraySet<>();

    private volatile EndOffParams lastEndOffParams;

    public OnlineStateBusinessServiceProviderImpl() {
        CarStatusManager.getInstance().addListener(new CarStatusManager.ICarStatusListener() {
            @Override
            public void onStartOffResult(boolean ok, SetOnlineStatusResponse response) {
                if (ok) {
                    dispatch(true, true);
                }
            }

            @Override
            public void onEndOffResult(boolean ok, SetOnlineStatusResponse response) {
                if (ok) {
                    dispatch(false, true);
                }
            }
        });
    }

    static void dispatch(final boolean online, final boolean triggeredBySetOnline) {
        ThreadUtils.postMain(() -> {
            for (OnlineStateListener l : LISTENERS) {
                if (online) {
                    l.onStartOff(triggeredBySetOnline, null);
                } else {
                    l.onEndOff(triggeredBySetOnline, null);
                }
            }
        });
    }

    @Override
    public boolean isOnline() {
        return CarStatusManager.getInstance().isStartOff();
    }

    @Override
    public void startOff() {
        CarStatusManager.getInstance().startOff();
    }

    @Override
    public void exitOffline() {
        startOff();
    }

    @Override
    public void endOff(EndOffParams params) {
        lastEndOffParams = params;
        CarStatusManager.getInstance().endOff(params.autoEndOff, params.endOffCategory, params.endOffScene,
                params.needBlock, params.showStopToast, params.needConfirm, params.extras);
    }

    @Override
    public void retryEndOff(EndOffParams params) {
        endOff(params);
    }

    @Nullable
    @Override
    public EndOffParams getEndOffParams() {
        return lastEndOffParams;
    }

    @Override
    public void queryStatus() {
        CarStatusManager.getInstance().queryStatus();
    }

    @Override
    public void addListener(OnlineStateListener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    @Override
    public void removeListener(OnlineStateListener listener) {
        LISTENERS.remove(listener);
    }

    @Override
    public void registerListener(OnlineStateListener listener) {
        addListener(listener);
    }
}
