// Stand-in for AndroidX Navigation's NavDirections (androidx.navigation is not served by Maven Central).
package androidx.navigation;

import android.os.Bundle;

public interface NavDirections {
    int getActionId();

    Bundle getArguments();
}
