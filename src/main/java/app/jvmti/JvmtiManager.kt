/*
 * Attaches a native JVMTI agent to the running app and then forwards stack-trace, loaded-class and
 * listener calls to NativeLib. initJvmti loads the native library only when isAbiUsable passes,
 * then calls attachAgent. attachAgent switches the runtime's debug flags on through enableHack and
 * attaches the agent, and in every case switches them back off through disableHack afterwards.
 * isHack records whether those flags are on, and startTiListener records whether attachInit is
 * still waiting for its attachRelease.
 */
package app.jvmti

import android.content.Context
import android.os.Build
import android.os.Debug
import app.analytics.api.EventReporter
import dy.ContextInitializer
import app.jvmti.messages.JvmTiMessages
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import draretia.isAbiUsable
import draretia.AppLogger

object JvmtiManager {
    private const val TAG = "jvmti"
    var jvmTiEnable = false
    private var startTiListener = false
    private var isHack = false
    private val jvmtiLib = NativeLib()
    private const val LIB_NAME = "libjvmtiapm.so"
    private const val SUPPORT_ABI = "arm64-v8a"

    // Makes the runtime debuggable so that the JVMTI agent can be attached
    private fun enableHack() {
        val ret1 = jvmtiLib.setJdwpAllow(true)
        val ret2 = jvmtiLib.setJavaDebuggable(true, RuntimeDebugState.KJavaDebuggableAtInit.ordinal)
        // Success means both native calls return 0; if only one succeeded, it is reverted before
        // the throw, so the runtime is never left half-switched.
        if (ret1 == 0 && ret2 == 0) {
            isHack = true
            AppLogger.getLogger().info(TAG, "hackRelease")
        } else {
            if (ret1 == 0) jvmtiLib.setJdwpAllow(false)
            if (ret2 == 0) jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            throw JvmTiEnvFailException(
                JvmTiMessages.getPrefix(),
                JvmTiMessages.getEnvName(),
                JvmTiMessages.getMessage(),
                JvmTiMessages.getSuffix()
            )
        }
    }

    private fun disableHack() {
        // Makes repeated calls harmless, and skips the reset when enableHack never set the flags.
        if (!isHack) {
            return
        }
        jvmtiLib.setJdwpAllow(false)
        jvmtiLib.setJavaDebuggable(false,RuntimeDebugState.KNonJavaDebuggable.ordinal)
        isHack = false
        AppLogger.getLogger().info(TAG, "resetHack")
    }

    fun stopTiListener() {
        // attachRelease is sent once per startTiListener; any further stop only logs.
        if(startTiListener) {
            jvmtiLib.attachRelease()
            startTiListener = false
        }else{
            AppLogger.getLogger().info(TAG, "TiListener has been removed already!")
        }
    }

    fun initJvmti(context: Context) {
        AppLogger.getLogger().info(TAG, "JVMTI core init start...")
        ContextInitializer.initialize(context)
        if (isAbiUsable(
                28,
                34,
                SUPPORT_ABI,
                context
            )
        ) {
            System.loadLibrary("jvmtiapm")

            val classLoader = JvmtiManager::class.java.getClassLoader()
            // A null class loader throws here, and a failed enableHack throws too; either way
            // jvmTiEnable stays false and no event is reported.
            attachAgent(LIB_NAME, classLoader!!)
            jvmTiEnable = true
            EventReporter.report(
                mapOf(
                    "jvmti_state" to "enable"
                )
            )
        }
    }

    private fun attachAgent(agentPath: String, classLoader: ClassLoader) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < Build.VERSION_CODES.P) {
            AppLogger.getLogger().warn(TAG, "The current system version does not support jvmti! Do nothing...")
            return
        }
        AppLogger.getLogger().info(TAG, "package Release need hack")
        enableHack()
        // The finally block resets the debug flags even when attachJvmtiAgent throws, because
        // enableHack sits before the try.
        try {
            Debug.attachJvmtiAgent(agentPath, null, classLoader)
        } finally {
            disableHack()
        }
    }

    fun fillLoadedClasses(list: MutableList<String>) {
        // Fills the caller's list in place instead of returning a new one.
        jvmtiLib.getLoadedClasses(list)
    }

    fun getThreadStackTrace(thread: Thread, maxCount: Int): String {
        val result = jvmtiLib.getStackTrace(thread, maxCount)
        AppLogger.getLogger().info(TAG, "getStackTrace\r\n$result")
        return result
    }

    fun startTiListener(){
        jvmtiLib.attachInit()
        // Set only after attachInit returns, so if attachInit throws, stopTiListener will not call
        // attachRelease.
        startTiListener = true
    }

}
