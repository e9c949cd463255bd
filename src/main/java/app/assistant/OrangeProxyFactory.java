/*
 * Lazily discovers an AssistantFactory through ServiceFinder, caches it in a shared static field
 * and delegates assistant creation to it, returning null when no implementation is found.
 */
package app.assistant;

import android.content.Context;
import android.os.Bundle;

import spi.ServiceFinder;

public class OrangeProxyFactory {

    public static final String TAG = "OrangeFactoryProxy";

    public static AssistantFactory factory;
    
    // keeps the last non-null factory found
    public static void loadFactory() {
        // Lookup runs only while no factory is cached, so an empty lookup is retried on every
        // call.
        if (factory == null) {
            Iterable<AssistantFactory> it = ServiceFinder.getServices(AssistantFactory.class);
            for (AssistantFactory f : it) {
                if (f == null) continue;
                factory = f;
            }
        }
    }

    public static Assistant createAssistant(Context context, String appId, Bundle data) {
        loadFactory();
        if (factory != null) {
            return factory.create(context, appId, data);
        } else {
            return null;
        }
    }
}
