// Stand-in for the map voice-assistant SDK's dialog (com.didi.map.sdk.assistant.AssistantDialog):
// a plain dialog without title that shows the assistant's content view.
package com.didi.map.sdk.assistant;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class AssistantDialog extends Dialog {
    public AssistantDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
