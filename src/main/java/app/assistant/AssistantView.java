/*
 * Lets a view bind an Assistant, take a click listener, and show visibility and status.
 */
package app.assistant;

import android.view.View;

public interface AssistantView {
    void bindAssistant(Assistant assistant);

    void setOnClickListener(View.OnClickListener fullScreenListener);

    void setVisibility(int visibility);

    void setStatus(int status);
}
