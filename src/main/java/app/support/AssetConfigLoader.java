/*
 * Opens a named configuration stream from the application's assets, reaching the Android
 * Application through the OSGi framework's service registry instead of holding a Context directly.
 */
package app.support;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

import bridge2.AssetOpener;

public class AssetConfigLoader implements AssetOpener {

    public final Framework framework;

    public AssetConfigLoader(final Framework framework) {
        this.framework = framework;
    }

    @Override
    public InputStream openStream(final String configName) throws IOException {
        // Null or empty names are rejected with IllegalArgumentException before any framework
        // lookup.
        if (TextUtils.isEmpty(configName)) {
            throw new IllegalArgumentException("Bundle symbolic name must not be null");
        }
        final BundleContext bundleContext = framework.getBundleContext();

        // The Application must already be registered as a service in the framework's bundle
        // context, because the returned service is used without a null check.
        final ServiceReference<Application> income = bundleContext.getServiceReference(Application.class);
        final Application contextApplication = bundleContext.getService(income);
        // For example, the name "map" opens the asset "swarm/config/map/default"; an IOException
        // from the asset manager reaches the caller.
        return contextApplication.getAssets().open("swarm/config/" + configName + "/default");
    }
}
