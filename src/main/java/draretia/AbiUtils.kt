/*
 * Decides whether something limited to an SDK range and one ABI can run here. isAbiMatch checks
 * that the API level is within the inclusive bounds and that the ABI is supported. isAbiUsable
 * also needs ContextInitializer enabled and the current process not excluded.
 */
package draretia

import android.content.Context
import android.os.Build
import android.text.TextUtils
import dy.ContextInitializer
import s40.ContextUtils

public fun getSupportedAbis(): Array<String> {
    // When SUPPORTED_ABIS is empty, the older CPU_ABI fields are used, and CPU_ABI2 is added only
    // if it is non-empty.
    if (Build.SUPPORTED_ABIS.size != 0) {
        return Build.SUPPORTED_ABIS
    }
    val abi2 = Build.CPU_ABI2
    return if (!TextUtils.isEmpty(abi2)) {
        arrayOf(Build.CPU_ABI, abi2)
    } else {
        arrayOf(Build.CPU_ABI)
    }
}

public fun isAbiUsable(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
    if (isAbiMatch(minSdk, maxSdk, requireAbi)) {
        // The process name is looked up only after the SDK and ABI check passes.
        return ContextInitializer.isEnabled() &&
                !ContextInitializer.excludedProcesses.contains(ContextUtils.getProcessName(context))
    }
    return false
}

public fun isAbiMatch(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
    // Both bounds are inclusive: minSdk 21 and maxSdk 30 accept API levels 21 through 30.
    return minSdk <= Build.VERSION.SDK_INT &&
            maxSdk >= Build.VERSION.SDK_INT &&
            getSupportedAbis().contains(requireAbi)
}
