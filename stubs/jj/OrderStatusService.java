// Stand-in for the order-status business SDK's OrderStatusService (obfuscated package jj): names the pages that
// business owns for page tracking; it owns none of this app's fragments.
package jj;

import androidx.fragment.app.Fragment;

public final class OrderStatusService {

    private static final OrderStatusService INSTANCE = new OrderStatusService();

    private final CurrentUser currentUser = new CurrentUser();

    public static OrderStatusService getInstance() {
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
