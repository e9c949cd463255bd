/*
 * Configures the shared AnalyticsTracker singleton with an OmegaClient built from the application
 * context, the environment's mas and omega hosts, and a set of common parameters. It then
 * registers a global source_type parameter on the same tracker.
 */
package driver.sdk.omega

import android.app.Application
import annotations.ApiMarker
import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.OmegaClient

object OmegaInitializer {

    /**
     * appId() reports this fixed value, while packageName() reports the running app's real package
     * name.
     */
    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.sampleco.driver.fictitious"

    @JvmStatic
    @ApiMarker
    fun initialize(app: Application) {
        val analyticsTracker = AnalyticsTracker.getInstance()
        analyticsTracker.setConfig(
            OmegaClient.Builder()
                .context(app)
                .masHost(AppEnvironment.getInstance().masHost)
                .omegaHost(AppEnvironment.getInstance().omegaHost)
                .commonParams(object : OmegaClient.CommonParams {
                    override fun appId(): String {
                        return OMEGA_VIRTUAL_PACKAGE_NAME
                    }

                    override fun token(): String {
                        return ""
                    }

                    // This is evaluated each time the client asks for it, not once when initialize
                    // runs.
                    override fun packageName(): String {
                        return AppInfoProvider.context().getPackageName()
                    }

                    override fun companyId(): String {
                        return AppInfoProvider.context().companyId
                    }
                })
                .build()
        )
        // Registered after setConfig, on the same singleton instance.
        AnalyticsTracker.getInstance().setGlobalParam("source_type", 2)
    }

}
