// Stand-in for AndroidX Navigation's NavDestination: a destination known by its id.
package androidx.navigation;

import android.os.Bundle;

public class NavDestination {
    private final int id;
    private final Bundle arguments;

    public NavDestination(int id, Bundle arguments) {
        this.id = id;
        this.arguments = arguments;
    }

    public int getId() {
        return id;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
