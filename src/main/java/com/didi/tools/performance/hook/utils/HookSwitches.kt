/*
 * Decides, per call, whether each of three hook features is on for this device. Each check reads
 * an Apollo toggle and returns false when it is not allowed. It then reads a comma-separated model
 * list from that toggle's experiment and compares each trimmed, non-blank entry with
 * DeviceInfo.getModel(). The first check treats the list as an allowlist and the other two as a
 * blocklist. The class keeps no state; every call reads the toggle again.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import device.DeviceInfo

class HookSwitches {

    companion object {
        const val ioThreadCountKey = "hook_io_thread_count"
        const val whiteModelsKey = "white_models"

        /**
         * 开关打开时，机型白名单为空则全部开启，否则仅白名单内机型开启
         */
        @JvmStatic
        fun isIoThreadCountEnabled(): Boolean {
            val toggle: IToggle = Apollo.getToggle(ioThreadCountKey, false)
            if (!toggle.allow()) {
                return false
            }
            // Entries are trimmed and compared exactly. For example, with the list " A, ,B" and
            // device model "B", the split yields " A", " " and "B". The blank entry is skipped and
            // "B" matches, so the result is true.
            val whiteModels = toggle.getExperiment().getParam(whiteModelsKey, "")
            if (TextUtils.isEmpty(whiteModels)) {
                return true
            }
            val deviceName: String = DeviceInfo.getModel()
            val whiteModelArray = whiteModels.split(",")
            for (item in whiteModelArray) {
                if (TextUtils.isEmpty(item.trim())) {
                    continue
                }
                if (TextUtils.equals(item.trim(), deviceName)) {
                    return true
                }
            }
            // A non-empty list with no match disables the feature, even one holding only commas
            // and spaces.
            return false
        }

        const val ioThreadCountCheckKey = "hook_io_thread_count_check"
        const val blackModelsKey = "black_models"

        /**
         * 开关打开时，机型黑名单内的机型关闭，其余开启
         */
        @JvmStatic
        fun isIoThreadCountCheckEnabled(): Boolean {
            val toggle: IToggle = Apollo.getToggle(ioThreadCountCheckKey, false)
            if (!toggle.allow()) {
                return false
            }
            val blackModels = toggle.getExperiment().getParam(blackModelsKey, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val deviceName: String = DeviceInfo.getModel()
            val blackModelArray = blackModels.split(",")
            for (item in blackModelArray) {
                if (TextUtils.isEmpty(item.trim())) {
                    continue
                }
                if (TextUtils.equals(item.trim(), deviceName)) {
                    return false
                }
            }
            // A blocklist of only blank entries leaves the feature enabled.
            return true
        }

        const val threadSuspendAbortHookKey = "thread_suspend_abort_hook"

        /**
         * 开关打开时，机型黑名单内的机型关闭，其余开启
         */
        @JvmStatic
        fun isThreadSuspendAbortHookEnabled(): Boolean {
            val toggle: IToggle = Apollo.getToggle(threadSuspendAbortHookKey, false)
            if (!toggle.allow()) {
                return false
            }
            // This uses the same parameter key as the check above, but reads it from this toggle's
            // own experiment.
            val blackModels = toggle.getExperiment().getParam(blackModelsKey, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val deviceName: String = DeviceInfo.getModel()
            val blackModelArray = blackModels.split(",")
            for (item in blackModelArray) {
                if (TextUtils.isEmpty(item.trim())) {
                    continue
                }
                if (TextUtils.equals(item.trim(), deviceName)) {
                    return false
                }
            }
            return true
        }
    }
}
