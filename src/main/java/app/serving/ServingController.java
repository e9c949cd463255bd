/*
 * Contract of the serving module: accessors for its actions, scene navigator, state, workflow,
 * repository, serving callback and cancel processor, plus status queries, prompts and dialogs, and
 * clearState and release for teardown.
 */
package app.serving;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ServingApi;
import com.didi.sdk.business.api.serving.CancelProcessor;

import app.annotation.ApiMarker;

@ApiMarker
public interface ServingController {

    @NonNull
    ServingActions getServingActions();

    @NonNull
    SceneNavigator getSceneNavigator();

    @NonNull
    ServingState getState();

    void setPath(String path);

    @NonNull
    ServingWorkflow getWorkflow();

    @NonNull
    ServingRepository getRepository();

    @NonNull
    ServingApi.ServingCallback getServingCallback();

    @NonNull
    CancelProcessor getCancelProcessor();

    /**
     * These status flags are all reported as false by ServingProxy when no controller is
     * registered.
     */
    boolean isServing();

    boolean isRouting();

    boolean isCanceled();

    boolean isReady();

    boolean isAvailable(Activity activity);

    void showPrompt(final Activity context, String routeName);

    void showDialog(FragmentActivity context, String msg);

    void clearState();

    void release();

    interface ServingConstants {
        String SCENE_TYPE_WALLET = "withdraw";
        String SCENE_TYPE_TRIP_END = "travel";
        int MAX_IVR_CALL_DELAY = 60;
    }
}
