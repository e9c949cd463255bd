package app.serving;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Entry points for starting, switching and stopping serving flows, each keyed by a flow id.
 */
public interface ServingActions {

    /**
     * Flag value accepted by startWithParams to force entry into serving.
     */
    String FLAG_FORCE_GO_SERVING = "force_go_serving";

    void setRoute(app.route.Route route);

    void start(@NonNull String flowId, boolean finishSelf, @Nullable ServingListener listener);

    /**
     * Single-shot variant; targetActivity may be null.
     */
    void startOnce(@NonNull String flowId, @Nullable String targetActivity, boolean finishSelf, @Nullable ServingListener listener);

    void startWithParams(@NonNull String flowId, @Nullable String flag, boolean finishSelf, @Nullable Bundle params, @Nullable ServingListener listener);

    void startScene(@NonNull String flowId, boolean finishSelf, @Nullable Bundle params, @Nullable ServingListener listener);

    void switchScene(@NonNull String flowId, @Nullable String sceneType);

    void cancel(String flowId);

    void stop(@NonNull String flowId);

    void showRoute(app.route.Route route, @Nullable Bundle data);

    void setScene(String params);

    /**
     * Reports the outcome of a start call; on failure, receives the route where the flow stopped.
     */
    interface ServingListener {

        void onSuccess();

        /**
         * stopRoute is the route at which the flow halted.
         */
        void onFailure(app.route.Route stopRoute);
    }

}
