// Stand-in for the navigation/map SDK type dispatch.ModeDispatcher (outside code, not served):
// forwards a mode switched inside a component to its owner and to the registered listeners.
package dispatch;

import listener.ModeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModeDispatcher {

    public interface Callback {
        void onModeChanged(int mode);
    }

    private final Callback callback;
    private final List<ModeListener> listeners = new CopyOnWriteArrayList<>();

    public ModeDispatcher(Callback callback) {
        this.callback = callback;
    }

    public void addListener(ModeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatch(int mode) {
        callback.onModeChanged(mode);
        for (ModeListener listener : listeners) {
            listener.onModeChanged(mode);
        }
    }
}
