/*
 * Requests notification permission on Android 13 and above. It asks only when the user is logged
 * in and the permission is not yet granted. Checks run in order: SDK level, login, and current
 * grant. After that, the stored time of the last denial decides whether to ask again. Only a
 * denial writes that time, so a refused prompt is not shown again for 30 days.
 */
package com.peltelin.driver.util

import android.os.Build
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.StorageService
import com.didi.sdk.foundation.tools.PermissionUtil

object NotificationPermissionManager {
    const val TAG = "MainPermissionManager -> "
    /**
     * 30 days in milliseconds is 2,592,000,000. This exceeds the Int range, which is why the L
     * suffix makes the product a Long.
     */
    private const val EXPIRED_DURATION_NOTIFICATION = 30 * 24 * 60 * 60 * 1000L
    private const val KEY_TIME_NOTIFICATION = "notification_local_time"
    private val permissionStorage =
        StorageService.getInstance().getStorage("permission_storage_control")

    /**
     *  android 13 弹出 notification 权限
     */
    @JvmStatic
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        if (!DriverInfo.getInstance().isLoggedIn()) {
            return
        }
        if (PermissionUtil.isNotificationPermissionGranted()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        val storeTime = getLastNotificationTime()
        // 尚无权限且是 android 13 系统，并且距上次弹窗申请超过30天
        if (storeTime <= 0 || (currentTime - storeTime) >= EXPIRED_DURATION_NOTIFICATION) {
            PermissionService.getInstance()
                    .requestPermission(
                            PermissionService.getInstance().getPermissionProvider().getNotificationPermission(),
                            object : PermissionApi.Callback {
                                override fun onPermissionDenied(permission: PermissionApi.Permission?) {
                                    // 记录时间
                                    setLastNotificationTime(System.currentTimeMillis())
                                    AppLog.l().log(TAG, "notification permission：onPermissionDenied")
                                }

                                override fun onPermissionGranted(permission: PermissionApi.Permission?) {
                                    AppLog.l().log(TAG, "notification permission：onPermissionGranted")
                                }
                            }
                    )
        }
    }

    private fun setLastNotificationTime(time: Long) {
        permissionStorage.putLong(KEY_TIME_NOTIFICATION, time)
    }

    /**
     * Returns 0 when the key has never been written, which the request check treats as never
     * denied.
     */
    private fun getLastNotificationTime() = permissionStorage.getLong(
            KEY_TIME_NOTIFICATION, 0
    )
}
