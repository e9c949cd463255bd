/*
 * Adapts the Apollo toggle SDK to the Omega SDK's toggle-service interface. Omega reads on/off
 * state and experiment parameters through Apollo and hears Apollo state changes. Every call goes
 * straight to the static Apollo API, and the class keeps no state of its own.
 */
package apollo.omega.toggle;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.omega.sdk.init.impl.IOmegaToggleService;

public class ApolloOmegaToggleService implements IOmegaToggleService {

    @Override
    public void addToggleStateChangeListener(ToggleStateChangeListener stateListener) {
        // Each call registers a new wrapper with Apollo. The null check runs when a change is
        // reported, so a null listener can be registered without effect.
        Apollo.addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                if (stateListener != null) {
                    stateListener.onStateChanged();
                }
            }
        });
    }

    @Override
    public void removeToggleStateChangeListener(ToggleStateChangeListener stateListener) {

    }

    @Override
    public boolean allow(String toggleName) {
        return Apollo.getToggle(toggleName).allow();
    }

    @Override
    public <T> T getParams(String toggleName, String paramKey, T defaultVal) {
        // Falls back to defaultVal when the toggle is missing or has no experiment. The type of
        // the default also fixes T for the parameter lookup.
        T result = defaultVal;
        IToggle toggle = Apollo.getToggle(toggleName);
        if (toggle != null) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment == null) {
                result = defaultVal;
            } else {
                result = experiment.getParam(paramKey, defaultVal);
            }
        }
        return result;
    }
}
