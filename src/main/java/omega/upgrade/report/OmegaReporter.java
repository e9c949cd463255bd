/*
 * Sends analytics events to the Omega SDK by reflection, so there is no compile-time dependency on
 * it. The SDK class is looked up once, when the holder-created singleton is first needed. If the
 * class is absent, every report is skipped and getOmegaId returns the empty string.
 */
package omega.upgrade.report;

import java.util.Map;

import reflection.ReflectionInvoker;

public class OmegaReporter {
    public Class<?> omegaSdkClass;

    public OmegaReporter() {
        try {
            omegaSdkClass = Class.forName("com.didichuxing.omega.sdk.init.OmegaSDK");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static OmegaReporter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The nested holder is initialised on the first getInstance call, so the singleton is created
     * lazily and only once under class-initialisation locking.
     */
    public static class InstanceHolder {
        public static final OmegaReporter instance = new OmegaReporter();

    }

    public void reportEvent(String event, Map<String, Object> attributes) {
        if (omegaSdkClass != null) {
            ReflectionInvoker.invokeStaticMethod(omegaSdkClass, "trackEvent", new Class[]{String.class, Map.class}, new Object[]{event, attributes});
        }
    }

    public String getOmegaId() {
        String omegaId = "";
        if (omegaSdkClass != null) {
            omegaId = (String) ReflectionInvoker.invokeStaticMethod(omegaSdkClass, "getOmegaId", null, null);
        }
        return omegaId;
    }

    public void reportSimpleEvent(String event) {
        if (omegaSdkClass != null) {
            ReflectionInvoker.invokeStaticMethod(omegaSdkClass, "trackEvent", new Class[]{String.class}, new Object[]{event});
        }
    }
}
