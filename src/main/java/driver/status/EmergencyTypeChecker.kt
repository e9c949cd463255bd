/*
 * Decides whether the current state counts as an emergency type. It does so when the app is in the
 * background, when service is canceled and the caller passed false, or when the driver is offline
 * and the app is not in the foreground.
 */
package driver.status

import app.serving.ServingProxy
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.utils.ActivityChecks
import emergency.EmergencyChecks

class EmergencyTypeChecker : EmergencyChecks.Checker() {

    override fun isEmergencyType(isEmergencyType: Boolean): Boolean {

        if (ActivityChecks.isAppBackground(ContextProvider.getInstance().appContext)) {
            return true
        }


        // A true argument skips the canceled check, so only the offline-and-not-foreground test
        // can still return true.
        return if (ServingProxy.getInstance().isCanceled() && !isEmergencyType) {
            true
        } else !OnlineStateBusinessService.getInstance().isOnline() && !ActivityChecks.isAppForeground(
            ContextProvider.getInstance().appContext
        )

    }

}
