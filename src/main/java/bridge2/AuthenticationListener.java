/*
 * Callback that listeners registered through AuthProvider implement to receive authentication
 * change events.
 */
package bridge2;

import com.didichuxing.swarm.toolkit.AuthenticationChangeEvent;

public interface AuthenticationListener {
    
    void onAuthenticationChanged(AuthenticationChangeEvent event);
}
