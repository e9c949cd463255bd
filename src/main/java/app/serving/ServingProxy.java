/*
 * Singleton facade over a ServingController found through ServiceFinder when the proxy is built.
 * Each interface method checks the delegate for null before forwarding; without a delegate,
 * getters yield null, status checks return false and void calls do nothing. The extra helpers and
 * the inner ServingModule and FlowController reach the delegate through this proxy's own methods,
 * so they share the same null handling.
 */
package app.serving;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.api.ServingApi;
import com.didi.sdk.business.api.serving.CancelProcessor;

import spi.ServiceFinder;

/**
 * Forwards every call to the registered ServingController, or returns a default when none is registered
 */
public final class ServingProxy implements ServingController {

    /**
     * Looked up once per proxy instance and may be null, so every method below guards it.
     */
    public final ServingController delegate = (ServingController) ServiceFinder.load(ServingController.class).get();

    public ServingProxy() {
    }

    /**
     * Holder idiom: the shared instance, and with it the delegate lookup, is created when
     * getInstance first loads this class, and class initialization makes that happen once. The
     * constructor is public, so new ServingProxy() makes a separate instance with its own lookup.
     */
    public static final class Holder {
        public static final ServingProxy instance = new ServingProxy();
    }

    public static final ServingProxy getInstance() {
        return Holder.instance;
    }

    @Override
    public ServingApi.ServingCallback getServingCallback() {
        return delegate != null ? delegate.getServingCallback() : null;
    }

    @Override
    public boolean isAvailable(Activity activity) {
        return delegate != null && delegate.isAvailable(activity);
    }

    @Override
    public boolean isServing() {
        return delegate != null && delegate.isServing();
    }

    @Override
    public void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public CancelProcessor getCancelProcessor() {
        return delegate != null ? delegate.getCancelProcessor() : null;
    }

    @Override
    public ServingRepository getRepository() {
        return delegate != null ? delegate.getRepository() : null;
    }

    @Override
    public void showPrompt(Activity context, String routeName) {
        if (delegate != null) {
            delegate.showPrompt(context, routeName);
        }
    }

    @Override
    public void clearState() {
        if (delegate != null) {
            delegate.clearState();
        }
    }

    @Override
    public boolean isCanceled() {
        return delegate != null && delegate.isCanceled();
    }

    @Override
    public boolean isReady() {
        return delegate != null && delegate.isReady();
    }

    @Override
    public SceneNavigator getSceneNavigator() {
        return delegate != null ? delegate.getSceneNavigator() : null;
    }

    @Override
    public ServingActions getServingActions() {
        return delegate != null ? delegate.getServingActions() : null;
    }

    @Override
    public void showDialog(FragmentActivity context, String msg) {
        if (delegate != null) {
            delegate.showDialog(context, msg);
        }
    }

    @Override
    public void setPath(String path) {
        if (delegate != null) {
            delegate.setPath(path);
        }
    }

    @Override
    public ServingWorkflow getWorkflow() {
        return delegate != null ? delegate.getWorkflow() : null;
    }

    @Override
    public boolean isRouting() {
        return delegate != null && delegate.isRouting();
    }

    @Override
    public ServingState getState() {
        return delegate != null ? delegate.getState() : null;
    }

    /** Names the serving pages for the page tracker; null when no controller is registered. */
    public PageTracker.PageNameSource getPageNameSource() {
        // Also null when the delegate is not a ServingService, since only that type offers page
        // names.
        return delegate instanceof ServingService ? ((ServingService) delegate).getPageNameSource() : null;
    }

    /** The orders of the serving flow (current route and lookups). */
    public ServingRepository getRouteProvider() {
        // Alias of getRepository, with the same null result.
        return getRepository();
    }

    /**
     * Alias of getServingActions, returning null when no controller is registered.
     */
    public ServingActions getServingStarter() {
        return getServingActions();
    }

    /** The serving page (OrderServingActivity), as the controller's page names tell it. */
    public boolean isServingActivity(Activity activity) {
        PageTracker.PageNameSource source = getPageNameSource();
        // Calling equals on the constant tolerates a null page name: a name of "order_serving"
        // gives true, while any other name or a missing source gives false.
        return source != null && "order_serving".equals(source.getActivityPageName(activity));
    }

    public ServingModule getServingModule() {
        // A new, stateless ServingModule per call; it reads the repository through this proxy each
        // time, so no route is cached.
        return new ServingModule();
    }

    /** The serving module as a whole: its repository answers the order being served (or null). */
    public final class ServingModule {
        public order.Route getRepository() {
            ServingRepository repository = ServingProxy.this.getRepository();
            // Null when either the repository or its current route is missing.
            return repository != null ? repository.getCurrentRoute() : null;
        }
    }


    /** Resumes the serving flow of an order whose page was interrupted. */
    public FlowController getFlowController() {
        // A new instance per call; it holds no state of its own.
        return new FlowController();
    }

    public final class FlowController {
        /** The order is served again: the serving actions start its travel. */
        public void resume(String orderId) {
            ServingActions actions = getServingActions();
            // Null actions or a null orderId make resume a no-op rather than throwing.
            if (actions != null && orderId != null) {
                // Passes no travel id, no loading indicator and no listener, so the caller gets no
                // success or failure callback.
                actions.startTravelWithListener(orderId, null, false, null);
            }
        }
    }
}
