/*
 * Tracks a driver state, one of the four State2 values, plus a mode integer, and reports the two
 * together to one callback whenever either changes. The state comes from three sources: online and
 * end-off events from OnlineStateBusinessService, the creation and destruction of broadcast-order
 * and order-serving activities, and a full recomputation in refreshState. Mode changes arrive
 * through the ModeDispatcher, which gets setMode as its sink. With a null callback the constructor
 * wires none of this, and dispatcher stays null.
 */
package state;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ActivityService2;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.EmptyActivityCallback;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import dispatch.ModeDispatcher;
import listener.ModeListener;
import app.serving.ServingProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//司机状态统一控制，可以加入扩展模式。
public class StateManager implements OnlineStateBusinessServiceProvider.OnlineStateListener, OnlineStateBusinessServiceProvider.Keep {
    /**
     * When null, setState and setMode only store their values.
     */
    public final StateCallback callback;
    public ModeDispatcher dispatcher;

    @StateCallback.State2
    public int state = StateCallback.State2.END_OFF;

    /**
     * Stays -1 until the dispatcher first calls setMode, so early callbacks report -1.
     */
    public int mode = -1;

    public interface StateCallback {
        void onStateChanged(@State2 int state,int mode);


        @Retention(RetentionPolicy.RUNTIME)
        @interface State2 {
            int END_OFF = 0;
            int START_OFF = 1;
            int BROAD_ORDER = 2;
            int ORDER_SERVING = 3;
        }
    }

    public StateManager(StateCallback callback) {
        this.callback = callback;
        if (callback != null) {
            // The current state is computed and reported synchronously. The callback therefore
            // fires during construction, before the listener and dispatcher exist and while mode
            // is still -1.
            refreshState();
            OnlineStateBusinessService.getInstance().registerListener(this);
            registerActivityCallbacks();
            // Built only when a callback exists, so otherwise addListener does nothing.
            dispatcher = new ModeDispatcher(this::setMode);
        }
    }

    /**
     * Reports even when the state has not changed, so repeated events give repeated callbacks.
     */
    public final void setState(@StateCallback.State2 int state) {
        this.state = state;
        if (callback != null) {
            callback.onStateChanged(state, mode);
        }
    }

    public final void registerActivityCallbacks() {
        // Registered on the application, so it sees every activity, and this class never
        // unregisters it.
        EmptyActivityCallback emptyActivityCallback = new EmptyActivityCallback() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Other activities leave the state unchanged when they are created.
                if (ActivityService2.getInstance().isBroadOrderActivity(activity)) {
                    setState(StateCallback.State2.BROAD_ORDER);
                } else if (ActivityService2.getInstance().isOrderServingActivity(activity)) {
                    setState(StateCallback.State2.ORDER_SERVING);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (ActivityService2.getInstance().isBroadOrderActivity(activity)
                        || ActivityService2.getInstance().isOrderServingActivity(activity)) {
                    // On leaving either screen the state is recomputed rather than restored,
                    // because an order may still be in service or the driver may have gone offline
                    // meanwhile.
                    refreshState();
                }
            }
        };
        ContextProvider tracker = ContextProvider.getInstance();
        tracker.getApplication().registerActivityLifecycleCallbacks(emptyActivityCallback);
    }

    /**
     * 注册监听订阅器
     */
    public void addListener(ModeListener listener) {
        if (dispatcher != null) {
            dispatcher.addListener(listener);
        }
    }

    /**
     * 组件内通过dispatch切换模式
     *
     * @param mode 新的模式
     */
    public final void setMode(int mode) {
        this.mode = mode;
        if (callback != null) {
            callback.onStateChanged(state, mode);
        }
    }

    /**
     * 根据服务中订单、当前页面和在线状态刷新状态
     */
    public void refreshState() {
        // Precedence: a serving order wins first, then a current activity that is the
        // broadcast-order screen, then online status. For example, being online with no order on
        // an ordinary screen gives START_OFF.
        Object order = ServingProxy.getInstance().getServingModule().getRepository();
        if (order != null) {
            setState(StateCallback.State2.ORDER_SERVING);
        } else {
            Activity curActivity = ContextProvider
                    .getInstance()
                    .getCurrentActivity();
            if (ActivityService2.getInstance().isBroadOrderActivity(curActivity)) {
                setState(StateCallback.State2.BROAD_ORDER);
            } else {
                boolean online = OnlineStateBusinessService.getInstance().isOnline();
                if (online) {
                    setState(StateCallback.State2.START_OFF);
                } else {
                    setState(StateCallback.State2.END_OFF);
                }
            }
        }
    }

    @Override
    public void onEndOff(boolean isOpen, @Nullable Bundle extra) {
        // The flag and extras are ignored, and any end-off event forces END_OFF, even while an
        // order is being served.
        setState(StateCallback.State2.END_OFF);
    }

    @Override
    public void onStartOff(boolean isOpen, @Nullable Bundle extra) {
        setState(StateCallback.State2.START_OFF);
    }

    @StateCallback.State2
    public int getState() {
        return state;
    }
}
