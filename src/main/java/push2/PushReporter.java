/*
 * Callback contract for reporting push start, stop and error events, each with a context, tag and
 * message.
 */
package push2;

import android.content.Context;

public interface PushReporter {
    void reportStart(Context context, String tag, String message);

    void reportStop(Context context, String tag, String message);

    void reportError(Context context, String tag, String message);
}
