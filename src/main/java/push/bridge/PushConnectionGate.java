/*
 * Keeps a static connected flag that a one-shot push connection listener sets to true; nothing
 * here sets it back to false.
 */
package push.bridge;

import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushConnResult;
import com.didi.sdk.push.PushConnectionListener;

public class PushConnectionGate {
    public static boolean connected;

    /**
     * Returns the value just stored.
     */
    public static boolean setConnected(boolean connected) {
        PushConnectionGate.connected = connected;
        return PushConnectionGate.connected;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void registerConnectionListener2() {
        // Failures in getting the client or registering are swallowed, leaving the flag unchanged.
        try {
            PushConnectionListener listener = new PushConnectionListener() {
                @Override
                public void onConnection(PushConnResult pushConnResult) {
                    setConnected(true);
                    // Unregistering after the first connection means later connection events are
                    // not observed.
                    PushClient.getClient().unregisterConnectionListener(this);
                }
            };
            PushClient.getClient().registerConnectionListener(listener);
        } catch (Throwable throwable) {
        }
    }

}
