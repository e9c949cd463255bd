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
     * Leaves the serving flow (the trip-end page was left): the serving controller clears its
     * serving state.
     */
    default void exit(@Nullable Object data) {
        ServingProxy.getInstance().clearState();
    }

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
