// Stand-in for the SDK's callback.CallbackRegistry: keeps callbacks and forwards events to them.
package callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackRegistry {
    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Removes a registered callback. */
    public void discard(Object callback) {
        callbacks.remove(callback);
    }

    /** Posts a store event: hands it to every registered callback. */
    public void postEvent(event.BaseEvent event) {
        detach(event);
    }

    /** Hands the event to every registered callback. */
    public void detach(Object event) {
        for (Callback callback : callbacks) {
            callback.onCallback(event);
        }
    }
}
