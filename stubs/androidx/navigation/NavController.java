// Stand-in for AndroidX Navigation's NavController: keeps a back stack of destination ids.
package androidx.navigation;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Deque;

public class NavController {
    private final Deque<NavDestination> backStack = new ArrayDeque<>();

    public NavDestination getCurrentDestination() {
        return backStack.peekLast();
    }

    public void navigate(int resId, Bundle args) {
        backStack.addLast(new NavDestination(resId, args));
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments());
    }

    public boolean popBackStack() {
        return backStack.pollLast() != null;
    }

    /** Pops up to the destination; false when it is not on the back stack. */
    public boolean popBackStack(int destinationId, boolean inclusive) {
        boolean found = false;
        for (NavDestination d : backStack) {
            if (d.getId() == destinationId) {
                found = true;
                break;
            }
        }
        if (!found) {
            return false;
        }
        while (!backStack.isEmpty() && backStack.peekLast().getId() != destinationId) {
            backStack.pollLast();
        }
        if (inclusive) {
            backStack.pollLast();
        }
        return true;
    }
}
