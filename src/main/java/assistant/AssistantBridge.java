package assistant;

import android.content.Context;

/** The voice icon's link to the host app: the page's context. */
public class AssistantBridge {
    public final Context context;

    public AssistantBridge(Context context) {
        this.context = context;
    }
}
