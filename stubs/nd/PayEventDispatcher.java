// Stand-in for the pay SDK's event dispatcher (obfuscated package nd): hands an event name to the
// listeners registered for it.
package nd;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PayEventDispatcher {

    public interface Listener {
        void onEvent(Context context, String event);
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private PayEventDispatcher() {
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void dispatch(Context context, String event) {
        for (Listener l : LISTENERS) {
            l.onEvent(context, event);
        }
    }
}
