// Stand-in for the dispatch business SDK's OrderDispatchService (obfuscated package ej): names the pages that
// business owns for page tracking; it owns none of this app's fragments.
package ej;

import androidx.fragment.app.Fragment;

public final class OrderDispatchService {

    private static final OrderDispatchService INSTANCE = new OrderDispatchService();

    private final CurrentUser currentUser = new CurrentUser();

    public static OrderDispatchService getInstance() {
        return INSTANCE;
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public static final class CurrentUser {
        /** The page name of a fragment of this business, or null for any other fragment. */
        public String getPageName(Fragment fragment) {
            return null;
        }
    }
}
