package app.serving;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Describe serving workflow details
 */
public interface ServingWorkflow {

    void run();

    /**
     * Passing null clears the listener.
     */
    void setListener(@Nullable WorkflowListener listener);

    boolean isRunning();

    /**
     * Callbacks for the workflow lifecycle: onStart, then any number of onMessage calls, then
     * onFinish.
     */
    interface WorkflowListener {

        void onStart();

        void onMessage(@NonNull String message);

        void onFinish();
    }

}
