/*
 * Calls lifecycle methods by name on a listener loaded through reflection. The constructor
 * instantiates the class named by LISTENER_CLASS_NAME and indexes the public methods of
 * ApplicationLifecycleListener by name, using HHDriverApplication's class loader. dispatch then
 * looks up a method and invokes it on that instance. If the listener can't be created, target
 * stays null and every dispatch returns without doing anything.
 */
package app.common2;

import com.didi.sdk.business.api.ApplicationLifecycleListener;
import com.peltelin.driver.app.HHDriverApplication;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LifecycleDispatcher {

    public static final String LIFECYCLE_HANDLER_NAME = "LifecycleHandler";
    public static final String LISTENER_CLASS_NAME = HHDriverApplication.class.getPackage().getName() + "."
            + "DriverApplicationLifecycleListener";

    public static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

    public final Object target;
    public final Map<String, Method> methods;

    public LifecycleDispatcher() {
        target = createListener();
        methods = Collections.unmodifiableMap(loadMethods());
    }

    public static final LifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Any exception while loading or instantiating the class yields null instead of propagating.
     */
    public static Object createListener() {
        try {
            Class<?> clz = Class.forName(LISTENER_CLASS_NAME, true,
                    HHDriverApplication.getInstance().getClassLoader());
            return clz.newInstance();
        } catch (Exception e) {
            String message = e.getLocalizedMessage();
            return null;
        }
    }

    public static Map<String, Method> loadMethods() {
        Map<String, Method> methods = new HashMap<String, Method>();
        try {
            Class<?> clz = Class.forName(ApplicationLifecycleListener.class.getName(), true,
                    HHDriverApplication.getInstance().getClassLoader());
            Method[] ms = clz.getMethods();

            // Methods are keyed by simple name only, so overloads share one key and the one
            // getMethods lists last is kept.
            for (Method m : ms) {
                methods.put(m.getName(), m);
            }
        } catch (Exception e) {
            String message = e.getLocalizedMessage();
        }
        return methods;
    }

    /**
     * 按名称调用生命周期方法，至少需要一个参数
     */
    public void dispatch(final String lifecycle, final Object... args) {
        if (target == null) {
            return;
        }

        // This check runs after the target check, so a missing listener never triggers it.
        if (args == null || args.length < 1) {
            throw new IllegalArgumentException("Too few arguments");
        }

        if (!methods.containsKey(lifecycle)) {
            throw new IllegalArgumentException("Lifecycle " + lifecycle + " not found");
        }
        try {
            // The arguments must match the stored method's parameters. Any failure from invoke,
            // including exceptions thrown by the listener, is caught and not propagated.
            methods.get(lifecycle).invoke(target, args);
        } catch (Exception e) {
            String message = e.getLocalizedMessage();
        }
    }

}
