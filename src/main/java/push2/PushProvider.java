/*
 * Push provider contract that adds a boolean isSupported query to the inherited interface.
 */
package push2;

import com.didi.sdk.push.IPushSpiProvider;

public interface PushProvider extends IPushSpiProvider {
    boolean isSupported();
}
