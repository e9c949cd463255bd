/*
 * Checks whether runtime permissions are granted and requests them through a headless fragment
 * attached to a FragmentActivity. Companion functions find or add that fragment by tag and hand it
 * a request. Immediate requests are kept in two SparseArrays keyed by request code until
 * onRequestPermissionsResult calls the callback and clears them. Queued requests wait in a second
 * pair of arrays and are rechecked in onStart, but only after the foreground listener has reported
 * state 2. The fragment registers with AppState in onCreate and unregisters in onDestroy.
 */
package com.didi.sdk.foundation.permission

import annotations.ApiEntry
import annotations.ApiMarker
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.AppState
import com.didi.sdk.business.api.AppStateListeners
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.PermissionRequests

/**
 * Checks and requests system permissions.
 */
class SystemPermissionChecker {
    companion object {

        @ApiEntry
        @ApiMarker
        @JvmStatic
        @JvmOverloads
        fun hasPermission(
                context: Context? = null,
                permission: String
        ): Boolean {
            // With no context given, the application context from ContextProvider is used, so
            // callers without an Activity can still check.
            val context = context ?: ContextProvider.getInstance().getAppContext()
            return context.checkSelfPermission(permission) ==
                    PackageManager.PERMISSION_GRANTED
        }

        @ApiEntry
        @ApiMarker
        @JvmStatic
        @JvmOverloads
        fun hasAllPermissions(
                context: Context? = null,
                permissions: Array<String>
        ): Boolean {
            // Stops at the first permission not granted; an empty array yields true.
            for (permission in permissions) {
                if (!hasPermission(context, permission)) {
                    return false
                }
            }
            return true
        }

        @Throws(Exception::class)
        fun requestPermission(
                activity: FragmentActivity,
                permission: PermissionRequests.Permission,
                callback: PermissionRequests.Callback?
        ) {
            // getOrAdd attaches the fragment synchronously, so the request can go out at once; the
            // callback runs later from onRequestPermissionsResult.
            SystemPermissionChecker.CheckFragment.getOrAdd(activity)
                    .requestPermission(permission, callback)
        }

        fun requestPermissionWhenStarted(
                activity: FragmentActivity,
                permission: PermissionRequests.Permission,
                callback: PermissionRequests.Callback?
        ) {
            // No system dialog is shown here; the request is only stored and answered in a later
            // onStart by rechecking whether every listed permission is held.
            SystemPermissionChecker.CheckFragment.getOrAdd(activity)
                    .queueForStartCheck(permission, callback)
        }

        fun shouldShowRationale(activity: Activity, permission: String): Boolean {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

    }

    class CheckFragment : Fragment(), AppStateListeners.ForegroundStateListener {
        companion object {

            /**
             * Looking the fragment up by tag makes repeated calls on one activity share a single
             * instance and its pending arrays; commitNowAllowingStateLoss attaches it before
             * returning, even after the activity has saved its state.
             */
            fun getOrAdd(activity: FragmentActivity): SystemPermissionChecker.CheckFragment {
                val fragmentManager = activity.supportFragmentManager
                var fragment = fragmentManager.findFragmentByTag(
                        SystemPermissionChecker.CheckFragment.FRAGMENT_TAG
                ) as SystemPermissionChecker.CheckFragment?
                if (fragment == null) {
                    fragment = CheckFragment()
                    fragmentManager.beginTransaction()
                            .add(fragment, SystemPermissionChecker.CheckFragment.FRAGMENT_TAG)
                            .commitNowAllowingStateLoss()
                }
                return fragment
            }

            private const val FRAGMENT_TAG = "KfCheckFragment"

            private const val TAG = "CheckFragment"
        }

        /**
         * Requests sent to the system and awaiting a result, paired with their callbacks by
         * request code.
         */
        private val permissions: SparseArray<PermissionRequests.Permission> = SparseArray()
        private val callbacks: SparseArray<PermissionRequests.Callback?> = SparseArray()
        /**
         * Set by the foreground listener and consumed by the next onStart, which gates the queued
         * rechecks.
         */
        private var foregroundStateChangedFlag = false

        /**
         * Requests waiting for the next qualifying onStart, paired with their callbacks by request
         * code.
         */
        private val permissionsToCheckOnStart: SparseArray<PermissionRequests.Permission> = SparseArray()
        private val callbacksToCheckOnStart: SparseArray<PermissionRequests.Callback?> = SparseArray()


        private fun savePendingRequest(
                permission: PermissionRequests.Permission,
                callback: PermissionRequests.Callback?
        ) {
            val requestCode = permission.requestCode
            // If the code is already present, SparseArray replaces the entry, so a second request
            // with the same code overwrites the first one's permission and callback.
            permissions.append(requestCode, permission)
            callbacks.append(requestCode, callback)
        }

        // Opening the camera and applying its parameters fails when camera access is blocked.
        private fun checkCameraAvailable(
                permission: PermissionRequests.Permission,
                callback: PermissionRequests.Callback?
        ) {
            var camera: Camera? = null
            try {
                camera = Camera.open()
                // Writing the read parameters back makes the check go beyond opening; an exception
                // from open or from either step is reported as a denial, and a failing release is
                // swallowed.
                camera.parameters = camera.parameters
                callback?.onGranted(permission)
            } catch (e: Exception) {
                callback?.onDenied(permission)
            } finally {
                runCatching { camera?.release() }
            }

        }

        fun queueForStartCheck(permission: PermissionRequests.Permission, callback: PermissionRequests.Callback?) {
            // As with immediate requests, reusing a request code replaces the earlier queued
            // entry.
            this.permissionsToCheckOnStart.append(permission.requestCode, permission)
            this.callbacksToCheckOnStart.append(permission.requestCode, callback)
        }

        private fun requestPermissionsNow(
                permission: PermissionRequests.Permission,
                callback: PermissionRequests.Callback?,
                checkOnPageStart: Boolean = false
        ) {
            // Saving first lets the result handler find the callback by the same request code.
            savePendingRequest(permission, callback)
            requestPermissions(
                    permission.permissions,
                    permission.requestCode
            )
        }

        @ApiMarker
        fun requestPermission(
                permission: PermissionRequests.Permission,
                callback: PermissionRequests.Callback?
        ) {
            if (permission.permissions.size == 1 &&
                    permission.permissions.contains(Manifest.permission.CAMERA)
            ) {
                requestPermissionsNow(permission, callback)
            } else {
                requestPermissionsNow(permission, callback)
            }
        }

        override fun onForegroundStateChanged(state: Int) {
            when (state) {
                // Only state 2 sets the flag; other states leave it unchanged.
                2 -> {
                    foregroundStateChangedFlag = true
                }
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Registering here and removing in onDestroy ties the listener's lifetime to the
            // fragment's.
            AppState.getInstance().addForegroundStateListener(this)
        }

        override fun onDestroy() {
            AppState.getInstance().removeForegroundStateListener(this)
            AppLog.getInstance().info(
                    TAG,
                    "onDestroy, unregisterForegroundStateChangeListener"
            )
            super.onDestroy()
        }

        override fun onRequestPermissionsResult(
                requestCode: Int,
                permis: Array<out String>,
                grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permis, grantResults)
            // Only the first permission is read, and the group counts as granted only when every
            // result is; an empty result array, as when
            // the request is interrupted, returns before any callback runs and leaves the pending
            // entry in place.
            val permission = permis.getOrNull(0) ?: return
            // Example: results [0, -1] (GRANTED, DENIED) pick -1, so the group is denied; [0, 0]
            // finds no mismatch and falls back to the first value, 0.
            val grantResult = grantResults.firstOrNull { it != PackageManager.PERMISSION_GRANTED }
                    ?: grantResults.getOrNull(0) ?: return

            // When no pending entry exists for this code, no callback runs, but the removal below
            // still happens.
            permissions.get(requestCode)?.let { p ->
                val p1 = if (requestCode == p.requestCode) p else null
                if (p1 != null) {
                    val callback = callbacks[requestCode]
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        callback?.onGranted(p1)
                        // A granted result also drops any queued start check with the same code,
                        // so onStart will not answer it a second time.
                        permissionsToCheckOnStart.remove(requestCode)
                        callbacksToCheckOnStart.remove(requestCode)
                    } else {
                        // On denial, the queued entry is kept, so onStart may still recheck it
                        // later.
                        PermissionReporter.reportDenied(p1)
                        callback?.onDenied(p1)
                    }
                }
            }

            // Any non-empty result clears the pending entry whether or not a callback ran.
            permissions.remove(requestCode)
            callbacks.remove(requestCode)
        }

        override fun onStart() {
            super.onStart()
            // Without a flagged foreground change, onStart does nothing and queued requests stay
            // for a later start.
            if (!foregroundStateChangedFlag) {
                return
            }
            foregroundStateChangedFlag = false
            val permissionsToCheckCount = permissionsToCheckOnStart.size();
            for(index in 0 until permissionsToCheckCount){
                val requestCode = permissionsToCheckOnStart.keyAt(index)
                val p = permissionsToCheckOnStart.valueAt(index)
                // Each queued request gets exactly one callback, granted only when all of its
                // listed permissions are held; an empty list counts as granted.
                if(SystemPermissionChecker.hasAllPermissions(requireActivity(), p.permissions)){
                    callbacksToCheckOnStart.get(requestCode)?.onGranted(p)
                } else {
                    callbacksToCheckOnStart.get(requestCode)?.onDenied(p)
                }
            }
            // Clearing after the loop means each queued request is answered at most once.
            permissionsToCheckOnStart.clear()
            callbacksToCheckOnStart.clear()
        }
    }
}
