/*
 * Lazily built singleton that, on construction, scans the registered TokenProvider implementations
 * through the service finder and keeps one of them for callers of getProvider.
 */
package app.token;

import spi.ServiceFinder;

public class TokenProviderManager {

    public static TokenProviderManager instance;

    public TokenProvider provider;

    public TokenProviderManager() {
        loadProvider();
    }

    public static TokenProviderManager getInstance() {
        if (instance == null) {
            synchronized (TokenProviderManager.class) {
                if (instance == null) {
                    instance = new TokenProviderManager();
                }
            }
        }
        return instance;
    }

    public TokenProvider getProvider() {
        return provider;
    }

    // the last registered provider wins
    public final void loadProvider() {
        // When no providers are found, the loop never runs and getProvider returns null.
        for (TokenProvider i : ServiceFinder.find(TokenProvider.class)) {
            provider = i;
        }
    }

}
