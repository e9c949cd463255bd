package app.serving;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.api.ServingApi;
import com.didi.sdk.business.api.serving.CancelProcessor;

/**
 * The serving feature as app.bridge.ServingFacade provides it. It is registered as the
 * ServingController that ServingProxy forwards to; the controller's members map onto the
 * facade's own (getState = getServingState, isServing = hasServingOrder, isAvailable =
 * isActivityActive) and those the facade does not serve do nothing.
 */
public interface ServingService extends ServingController {

    boolean hasCurrentActivity();

    boolean isActivityActive(Activity activity);

    boolean hasServingOrder();

    boolean isServingEnabled();

    void sendFinishOrContinueBroadcast();

    void cancelOrder(String orderId);

    void onInit();

    void operateOrder(Activity activity, String orderId);

    void openPage(FragmentActivity activity, String routeId);

    boolean isModifyDestinationEnabled();

    @NonNull
    PageTracker.PageNameSource getPageNameSource();

    @NonNull
    ServingState getServingState();

    @NonNull
    @Override
    CancelProcessor getCancelProcessor();

    @NonNull
    @Override
    default ServingState getState() {
        return getServingState();
    }

    @Override
    default boolean isServing() {
        return hasServingOrder();
    }

    @Override
    default boolean isAvailable(Activity activity) {
        return isActivityActive(activity);
    }

    @Override
    default void setPath(String path) {
    }

    @Override
    default ServingApi.ServingCallback getServingCallback() {
        return null;
    }

    @Override
    default boolean isRouting() {
        return false;
    }

    @Override
    default boolean isCanceled() {
        return false;
    }

    @Override
    default boolean isReady() {
        return false;
    }

    @Override
    default void showPrompt(Activity context, String routeName) {
    }

    @Override
    default void showDialog(FragmentActivity context, String msg) {
    }

    @Override
    default void clearState() {
    }

    @Override
    default void release() {
    }
}
