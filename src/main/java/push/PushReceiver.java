package push;

import annotations.ApiMarker;

/**
 * A push handler registered as a provider (META-INF/services/push.PushReceiver): gets the text of
 * every push of its type.
 */
@ApiMarker
public interface PushReceiver {
    int getType();

    void onReceive(String message) throws Exception;
}
