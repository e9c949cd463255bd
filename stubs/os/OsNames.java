// Stands in for the message-center SDK's OS naming (os.OsNames): the name the message gate
// expects for this platform.
package os;

import android.content.Context;

public final class OsNames {

    private OsNames() {
    }

    public static String toName(Context context) {
        return "android";
    }
}
