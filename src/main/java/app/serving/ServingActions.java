/*
 * Commands that drive the serving flow: open or show a route, start travel for an order, start,
 * stop or cancel a flow by id, and set the scene. Several default methods are thin aliases that
 * forward to an abstract method, so implementers only have to provide the abstract set.
 */
package app.serving;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ServingActions {

    String FLAG_FORCE_GO_SERVING = "force_go_serving";

    default void setRoute(order.Route route) {
        openRoute(route);
    }

    void openRoute(order.Route route);

    void startTravel(@NonNull String orderId, @Nullable String travelId);

    void startTravelWithListener(@NonNull String orderId, @Nullable String travelId, boolean showLoading, @Nullable ServingListener listener);

    default void startServing(@NonNull String flowId, boolean finishSelf, @Nullable Bundle params, @Nullable ServingListener listener) {
        startScene(flowId, finishSelf, params, listener);
    }

    void start(@NonNull String flowId, boolean finishSelf, @Nullable ServingListener listener);

    /**
     * By default targetActivity is ignored; only flowId, finishSelf and listener reach start.
     */
    default void startOnce(@NonNull String flowId, @Nullable String targetActivity, boolean finishSelf, @Nullable ServingListener listener) {
        start(flowId, finishSelf, listener);
    }

    void startWithParams(@NonNull String flowId, @Nullable String flag, boolean finishSelf, @Nullable Bundle params, @Nullable ServingListener listener);

    void startScene(@NonNull String flowId, boolean finishSelf, @Nullable Bundle params, @Nullable ServingListener listener);

    /**
     * By default flowId is dropped and only sceneType is handed to setScene.
     */
    default void switchScene(@NonNull String flowId, @Nullable String sceneType) {
        setScene(sceneType);
    }

    void cancel(String flowId);

    void stop(@NonNull String flowId);

    void showRoute(order.Route route, @Nullable Bundle data);

    void setScene(String params);

    interface ServingListener {

        void onSuccess();

        void onFailure(order.Route stopRoute);
    }

}
