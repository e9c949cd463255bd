/*
 * Fluent builder that collects an optional content view and dismiss listener, then applies them to
 * a new assistant dialog on each build call.
 */
package app.assistant2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogBuilder {

    public View contentView;
    public DialogInterface.OnDismissListener dismissListener;

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public com.didi.map.sdk.assistant.AssistantDialog build(Context context) {
        com.didi.map.sdk.assistant.AssistantDialog dialog = new com.didi.map.sdk.assistant.AssistantDialog(context);
        // Unset fields are skipped, leaving the dialog's own defaults; the builder keeps its
        // values, so building twice hands the same view to both dialogs.
        if (contentView != null) {
            dialog.setContentView(contentView);
        }

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        return dialog;
    }

    public DialogBuilder setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public DialogBuilder setContentView(View view) {
        contentView = view;
        return this;
    }
}
