/*
 * Checks and requests Android runtime permissions, plus an overlay (float window)
 * pseudo-permission, and reports outcomes through PermissionCallback. A grant check needs both the
 * package permission state and an AppOps check to pass. A rationale cache detects when the system
 * rationale flag turns from true to false. Requests from a FragmentActivity go through a
 * PermissionRequestFragment found by tag, whose PermissionRequestDelegate stores the callback,
 * permission name and a recheck flag under the request code. Results arriving via
 * onRequestPermissionsResult or onActivityResult are dispatched and then removed. On the next
 * onStart after a foreground event re-arms the delegate, flagged entries are rechecked and all
 * entries are cleared.
 */
package com.didi.sdk.foundation.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.tools.utils.ActivityChecks;
import com.peltelin.driver.util.SystemServiceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 权限管理类，用来处理运行时权限的检查和请求。
 * 主要包括以下功能：
 * <p>
 * 1.检查是否提醒用户需要开启已经被拒绝的权限。
 * 2.处理用户拒绝权限后的回调。
 * 3.请求和检查必需的权限，如语音录制、存储访问、相机使用以及浮窗权限等。
 * 4.支持悬浮窗权限的特殊处理。
 */
public final class PermissionUtil {

    /**
     * Used both as the prefix of every log line here and as the name passed to
     * FoundationApi.getStore for rationaleCache.
     */
    public static final String LOG_PREFIX = "PermissionUtil -> ";
    /**
     * Not a manifest permission: requests with this name open the overlay settings screen instead
     * of the runtime dialog, and requestPermissionDirectly ignores it.
     */
    public static final String PERMISSION_FLOAT_WINDOW = "permission_float_window";

    /**
     * requestCodeOf maps permissions to these codes, and the delegate keys its arrays by them, so
     * at most one pending request per code is tracked at a time.
     */
    public static final int REQUEST_CODE_RECORD_AUDIO = 0x111;
    public static final int REQUEST_CODE_WRITE_STORAGE = 0x112;
    public static final int REQUEST_CODE_FLOAT_WINDOW = 0x113;
    public static final int REQUEST_CODE_SYSTEM_ALERT_WINDOW = 0x114;
    public static final int REQUEST_CODE_CAMERA = 0x115;

    /**
     * Holds, per permission name, the last value shouldShowRequestPermissionRationale returned;
     * only shouldShowRationale reads and writes it.
     */
    public static final StorageApi.KeyValueStore rationaleCache = FoundationApi.getStore(LOG_PREFIX);
    /**
     * The fragment forwards request bookkeeping, results and its onStart to this interface;
     * PermissionRequestDelegate is the implementation created by the fragment.
     */
    public interface PermissionDelegate {
        void recordPendingRequest(String permission, int requestCode, PermissionCallback callback, boolean rationaleBool);

        void dispatchRequestPermissionsResult(Activity activity, int requestCode, String[] permission, int[] grantResults);

        void onPageStart(Activity activity);

        void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    /**
     * Same as requestCodeOf, so an unmapped permission throws IllegalArgumentException.
     */
    public static int getRequestCodeForPermission(String permission) {
        return requestCodeOf(permission);
    }

    /**
     * Returns true when AppOpsManager is unavailable. Permissions that toAppOpsName does not map
     * also pass: for CALL_PHONE the conversion throws, checkOpsPermission catches it and returns
     * MODE_ALLOWED, so only the package check decides.
     */
    public static boolean checkRuntimePermission(String permission) {
        AppOpsManager manager = (AppOpsManager) SystemServiceUtil.getSystemService(FoundationApi.getContext(), Context.APP_OPS_SERVICE);
        if (manager == null) {
            FoundationApi.logInfo(LOG_PREFIX + "checkRuntimePermission canceled.");
            return true;
        }
        String __permission = permission;
        int op = checkOpsPermission(manager, __permission, FoundationApi.getPackageName());
        // 0 is AppOpsManager.MODE_ALLOWED; ignored, errored or default modes all count as not
        // granted.
        return op == 0;
    }

    /**
     * 校验权限
     *
     * @param permission 权限名称
     * @return true-有权限，false-无权限
     */
    public static boolean isPermissionGranted(String permission) {
        // 两种方式都检查通过才返回 true
        return checkPackagePermission(permission) && checkRuntimePermission(permission);
    }

    /** Whether the app may place phone calls. */
    public static boolean hasPhonePermission() {
        // CALL_PHONE has no AppOps mapping, so this reduces to the package permission check.
        return isPermissionGranted(Manifest.permission.CALL_PHONE);
    }

    /**
     * POST_NOTIFICATIONS is also unmapped in toAppOpsName, so on API 33+ the AppOps half passes
     * and the package grant plus NotificationUtil decide.
     */
    public static boolean isNotificationPermissionGranted() {
        // 此处同时检查 Android 权限和应用内的通知状态
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS) &&
                NotificationUtil.areNotificationsEnabled()
                : NotificationUtil.areNotificationsEnabled();
    }

    /**
     * Below API 31 this returns true without any check; from 31 on, both SCAN and CONNECT must be
     * granted.
     */
    public static boolean isBluetoothPermissionGranted() {
        // 蓝牙权限只在 Android 12 (API 31) 及以上版本需要从系统获取
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                (isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN) &&
                        isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT));
    }

    /**
     * Any exception from the check is logged and reported as not granted, so errors fail closed
     * here, unlike the AppOps checks.
     */
    public static boolean checkPackagePermission(String permission) {
        boolean bIsPermissionStateGranted = false;

        try {
            bIsPermissionStateGranted = ContextCompat.checkSelfPermission(FoundationApi.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ex) {
            FoundationApi.logError(LOG_PREFIX + "Failed to check pkgPermis. ", ex);
        }
        return bIsPermissionStateGranted;
    }

    /**
     * The package: URI opens the overlay screen for this app. The result returns to the activity's
     * or fragment's onActivityResult with requestCode. If launching fails, the fallback opens
     * settings without a request code, so no activity result is delivered for it.
     */
    public static void startOverlayPermissionSettings(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            Uri uri = Uri.parse("package:" + FoundationApi.getPackageName());
            intent.setData(uri);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            FoundationApi.logWarning(LOG_PREFIX + "PermisCheckSupportFragment Failed to performRequestFloatWindowPermission. ", e);
            floatwindow.FloatWindowPermission.openPermissionSettings(activity);
        }
    }

    /**
     * Goes through requestPermissionInternal, so on a FragmentActivity the request is tracked
     * under REQUEST_CODE_FLOAT_WINDOW; on other activities nothing is launched.
     */
    public static void requestFloatWindow(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        requestPermissionInternal(activity, PERMISSION_FLOAT_WINDOW, callback);
    }

    /**
     * Validating permission for targetApi 23.
     */
    public static int checkOpsPermission(AppOpsManager manager, String permission, String pkgName) {
        try {
            // toAppOpsName throws for unmapped permissions; the catch below then turns that into
            // MODE_ALLOWED.
            String op = toAppOpsName(permission);
            // Outside an incoming binder call, getCallingUid returns this process's own uid.
            return manager.checkOp(op, Binder.getCallingUid(), pkgName);
        } catch (Exception ex) {
            FoundationApi.logError(LOG_PREFIX + "Failed to checkOpsPermission for targetApi 23. ", ex);
        }
        // Failures report MODE_ALLOWED, so an AppOps error never blocks a permission that the
        // package check grants.
        return AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Validating permission for targetApi 19 by reflection.
     */
    public static int checkOpsPermissionByReflection(AppOpsManager manager, String permission, String pkgName) {
        try {
            // Only RECORD_AUDIO and WRITE_EXTERNAL_STORAGE have field names; anything else throws
            // and ends in MODE_ALLOWED.
            String filedName = toAppOpsFieldName(permission);
            // Reads the hidden int op constant, then invokes the int-based checkOp overload; both
            // need setAccessible.
            Field field = AppOpsManager.class.getDeclaredField(filedName);
            field.setAccessible(true);
            int op = (int) field.get(manager);
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            method.setAccessible(true);
            return (int) method.invoke(manager, op, Binder.getCallingUid(), pkgName);
        } catch (Exception ex) {
            FoundationApi.logError(LOG_PREFIX + "Failed to checkOpsPermission for targetApi 19. ", ex);
        }
        return AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Only the package state is checked. A granted permission calls back at once. A true result
     * from shouldShowRationale reports denied with neverShow true and sends no request. Otherwise
     * the request is sent with REQUEST_CODE_CAMERA whatever the permission, so its result reaches
     * the fragment under that code.
     */
    public static void requestPermissionForFragment(@NonNull Fragment fragment, @NonNull String permission, @NonNull PermissionCallback callback) {
        // Null when the fragment is detached; the granted callback then receives null and the
        // rationale step is skipped.
        FragmentActivity activity = fragment.getActivity();
        if (checkPackagePermission(permission)) {
            callback.onPermissionGranted(activity, permission);
            return;
        }

        if (activity != null && shouldShowRationale(activity, permission)) {
            callback.onPermissionDenied(activity, permission, true);
            return;
        }

        fragment.requestPermissions(new String[]{permission}, REQUEST_CODE_CAMERA);
    }

    /**
     * Returns true only when the system now says false and the cached value was true. Example:
     * cache true, system false returns true and stores false; the next call sees false and false
     * and returns false. An exception from the system call counts as false.
     */
    public static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission) {
        boolean shouldShowRational = false;
        try {
            shouldShowRational = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        } catch (Exception e) {
            FoundationApi.logError(LOG_PREFIX + "Failed to get shouldShowRequestPermissionRationale. ", e);
        }

        boolean prevShouldShowRationale = false;
        try {
            if (!shouldShowRational) {
                prevShouldShowRationale = rationaleCache.getBoolean(permission, false);
            }
        } finally {
            // In finally so the cache is updated to the current system answer even if reading the
            // old value throws.
            rationaleCache.putBoolean(permission, shouldShowRational);
        }
        return prevShouldShowRationale;
    }

    /**
     * View-less fragment added by tag, so permission and activity results for requests it starts
     * come back to it and are passed to its delegate.
     */
    public static class PermissionRequestFragment extends Fragment {
        public final PermissionDelegate delegate;
        public static final String TAG = "PermisCheckFragment";

        public PermissionRequestFragment() {
            this.delegate = new PermissionRequestDelegate();
        }

        public static PermissionRequestFragment getInstance(FragmentActivity activity) {
            return getOrCreateFragment(activity);
        }

        /**
         * Any fragment already registered under TAG is cast to this type.
         */
        public static PermissionRequestFragment getOrCreateFragment(FragmentActivity activity) {
            PermissionRequestFragment permFragment = null;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                permFragment = new PermissionRequestFragment();
                // commitNow attaches the fragment before callers go on to call requestPermissions
                // or startActivityForResult on it.
                fragmentManager.beginTransaction().add(permFragment, TAG).commitNowAllowingStateLoss();
            } else {
                permFragment = (PermissionRequestFragment) fragment;
            }
            return permFragment;
        }

        /**
         * Records a callback without launching any request; the true flag makes onPageStart
         * recheck this permission on the next re-armed start.
         */
        public void injectPermissionObserver(String permission, PermissionCallback callback) {
            delegate.recordPendingRequest(permission, getRequestCodeForPermission(permission), callback, true);
        }

        public void requestPermission(Activity activity, String permission, int requestCode, PermissionCallback callback) {
            requestPermissionWithFlag(activity, permission, requestCode, callback, true);
        }

        /**
         * The float window request is recorded with recheck true and opens settings, so it can be
         * answered by onActivityResult or by onPageStart. Camera is recorded with recheck false
         * and goes through requestPermissionForFragment. Other permissions record the given flag
         * and use Fragment.requestPermissions.
         */
        public void requestPermissionWithFlag(Activity activity, String permission, int requestCode, PermissionCallback callback, boolean rationaleFlag) {
            if (isFloatWindowPermissionRequest(permission)) {
                delegate.recordPendingRequest(permission, requestCode, callback, true);
                if (activity == null) activity = getActivity();
                openOverlaySettings(activity, requestCode);
            } else if (isCameraPermission(permission)) {
                delegate.recordPendingRequest(permission, requestCode, callback, false);
                // When this returns early through the callback, the recorded entry stays until a
                // dispatch for the same code or onPageStart clears it.
                requestPermissionForFragment(this, permission, callback);
            } else {
                delegate.recordPendingRequest(permission, requestCode, callback, rationaleFlag);
                requestPermissions(new String[]{permission}, requestCode);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            delegate.dispatchActivityResult(getActivity(), requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            delegate.dispatchRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        }

        @Override
        public void onStart() {
            super.onStart();
            delegate.onPageStart(getActivity());
        }
    }

    /**
     * Three arrays keyed by request code hold the permission name, the callback and the recheck
     * flag for each pending request. foregroundSwitch lets onPageStart run once per re-arm.
     */
    public static class PermissionRequestDelegate implements PermissionDelegate, com.didi.sdk.business.api.AppStateApi.ForegroundStateListener {

        public final SparseArray<String> permissionNames = new SparseArray<>();
        public final SparseArray<PermissionCallback> callbacks = new SparseArray<>();
        public final SparseBooleanArray rationaleFlags = new SparseBooleanArray();
        /**
         * Starts true so the first onStart after construction processes pending entries.
         */
        public boolean foregroundSwitch = true;

        public PermissionRequestDelegate() {
            FoundationApi.registerForegroundListener(this);
        }

        @Override
        public void recordPendingRequest(String permission, int requestCode,
                                        PermissionCallback callback,
                                        boolean rationaleBool) {
            // Recording again under the same code replaces the previous permission, callback and
            // flag.
            rationaleFlags.put(requestCode, rationaleBool);
            permissionNames.put(requestCode, permission);
            callbacks.put(requestCode, callback);
        }

        /**
         * Only REQUEST_CODE_FLOAT_WINDOW is handled; resultCode is ignored and the overlay state
         * is read directly. A denial is reported with neverShow false.
         */
        public final void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            FoundationApi.logInfo(LOG_PREFIX + "handlePermisReqResult -> requestCode = " + requestCode + ", resultCode = " + resultCode);
            PermissionCallback callback = callbacks.get(requestCode);
            if (callback == null) return;
            if (requestCode == REQUEST_CODE_FLOAT_WINDOW) {
                if (isOverlayPermissionGranted()) {
                    callback.onPermissionGranted(activity, PERMISSION_FLOAT_WINDOW);
                } else {
                    callback.onPermissionDenied(activity, PERMISSION_FLOAT_WINDOW, false);
                }
            }
        }

        public final void handleRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            // Only the first permission and result are used; single-permission requests are
            // assumed.
            String permission = null;
            if (permissions != null && permissions.length != 0) {
                permission = String.valueOf(permissions[0]);
            }
            // -2 matches neither PERMISSION_GRANTED (0) nor PERMISSION_DENIED (-1), so an empty
            // result array is reported as a denial.
            int grantResult = -2;
            if (grantResults != null && grantResults.length != 0) {
                grantResult = grantResults[0];
            }
            FoundationApi.logInfo(LOG_PREFIX + "handlePermisReqResult -> permissions = " + permission + ", grantResult = " + grantResult);
            // No callback under this code means nothing was recorded or it was already removed, so
            // the result is dropped.
            PermissionCallback callback = callbacks.get(requestCode);
            if (callback == null) return;
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionGranted(activity, permission);
            } else {
                // shouldShowRationale returns true for the "previously showed, now hides"
                // transition; this value is passed as neverShow.
                boolean shouldShowRational = shouldShowRationale(activity, permissionNames.get(requestCode));
                callback.onPermissionDenied(activity, permission, shouldShowRational);
            }
        }

        @Override
        public void dispatchRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            // For an invalid activity no callback runs, but the entries are still removed below.
            if (!ActivityChecks.isActivityInvalid(activity)) {
                handleRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            }
            rationaleFlags.delete(requestCode);
            permissionNames.remove(requestCode);
            callbacks.remove(requestCode);
        }

        @Override
        public void onPageStart(Activity activity) {
            // Each entry with the recheck flag set is rechecked: overlay state for the float
            // window, isPermissionGranted otherwise. Each such callback is then called with grant
            // or denial.
            if (!foregroundSwitch) {
                FoundationApi.logInfo(LOG_PREFIX + "onPageStart cancel (mForebackgroundSwitchFlag = false)");
                return;
            }

            // Cleared before the loop, so later onStart calls do nothing until
            // onForegroundStateChanged sets it again.
            foregroundSwitch = false;
            for (int i = 0; i < rationaleFlags.size(); i += 1) {
                boolean isFound = rationaleFlags.valueAt(i);
                if (isFound) {
                    int requestCode = rationaleFlags.keyAt(i);
                    PermissionCallback callback = callbacks.get(requestCode);
                    if (callback == null) continue;
                    String curPermission = permissionNames.get(requestCode);
                    boolean hasPermission;
                    if (PERMISSION_FLOAT_WINDOW.equals(curPermission)) {
                        hasPermission = isOverlayPermissionGranted();
                    } else {
                        hasPermission = isPermissionGranted(curPermission);
                    }
                    FoundationApi.logInfo(LOG_PREFIX + "onPageStart -> hasPermission = " + hasPermission + ", permission = " + curPermission);
                    if (hasPermission) {
                        callback.onPermissionGranted(activity, curPermission);
                    } else {
                        boolean shouldShowRational = shouldShowRationale(activity, curPermission);
                        callback.onPermissionDenied(activity, curPermission, shouldShowRational);
                    }
                }
            }
            // All entries are dropped here, including camera entries and others recorded with the
            // flag false, which receive no callback from this pass.
            rationaleFlags.clear();
            permissionNames.clear();
            callbacks.clear();
        }

        @Override
        public void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // The entry is removed after handling even when the code was not the float window one.
            handleActivityResult(activity, requestCode, resultCode, data);
            rationaleFlags.delete(requestCode);
            permissionNames.remove(requestCode);
            callbacks.remove(requestCode);
        }

        @Override
        public void onForegroundStateChanged(int state) {
            FoundationApi.logInfo(LOG_PREFIX + "onForegroundStateChanged " + state);
            // Only state value 2 re-arms the switch; other values leave it unchanged.
            if (state == 2) {
                foregroundSwitch = true;
            }
        }
    }

    /**
     * neverShow carries shouldShowRationale's result, except for hardcoded paths: true on the
     * early return in requestPermissionForFragment, false on the overlay denial in
     * handleActivityResult.
     */
    public interface PermissionCallback {
        void onPermissionGranted(Activity activity, String permission);

        void onPermissionDenied(Activity activity, String permission, boolean neverShow);
    }

    public static boolean equalsCameraPermission(String permission) {
        return Manifest.permission.CAMERA.equals(permission);
    }

    /**
     * Alias used to route camera requests in requestPermissionWithFlag.
     */
    public static boolean isCameraPermission(String permission) {
        return equalsCameraPermission(permission);
    }

    /**
     * 是否浮窗权限
     *
     * @param permission 权限名称
     * @return true-浮窗权限
     */
    public static boolean isFloatWindowPermission(String permission) {
        return PERMISSION_FLOAT_WINDOW.equals(permission);
    }

    /**
     * Alias used to route overlay requests in requestPermissionWithFlag.
     */
    public static boolean isFloatWindowPermissionRequest(String permission) {
        return isFloatWindowPermission(permission);
    }
    /**
     * 悬浮窗权限检查
     */
    public static boolean isOverlayPermissionGranted() {
        // Overlay grant state is read through FloatWindowPermission, not through
        // isPermissionGranted.
        return floatwindow.FloatWindowPermission.hasPermission(FoundationApi.getContext());
    }

    public static void openOverlaySettings(Activity activity, int requestCode) {
        startOverlayPermissionSettings(activity, requestCode);
    }

    /**
     * 获取requestCode
     *
     * @param permission 权限名称
     * @return requestCode
     */
    public static int requestCodeOf(String permission) {
        // 0 marks "unmapped"; no defined code is 0. Example: CAMERA gives 0x115, while CALL_PHONE
        // stays 0 and throws. A null permission throws NullPointerException at the switch.
        int requestCode = 0;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                requestCode = REQUEST_CODE_RECORD_AUDIO;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                requestCode = REQUEST_CODE_WRITE_STORAGE;
                break;
            case PERMISSION_FLOAT_WINDOW:
                requestCode = REQUEST_CODE_FLOAT_WINDOW;
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                requestCode = REQUEST_CODE_SYSTEM_ALERT_WINDOW;
                break;
            case Manifest.permission.CAMERA:
                requestCode = REQUEST_CODE_CAMERA;
                break;
        }
        if (requestCode == 0) {
            throw new IllegalArgumentException("Failed to getRequestCodeByPermission. " + permission);
        }
        return requestCode;
    }

    /**
     * On a FragmentActivity the request is tracked by the fragment. Otherwise, or if that throws,
     * it falls back to requestPermissionDirectly, which registers no callback and does nothing for
     * the float window. An unmapped permission throws inside the try, is caught, and then throws
     * again from requestPermissionDirectly.
     */
    public static void requestPermissionInternal(Activity activity, String permission,
                                                  PermissionCallback callback) {
        boolean isRequestedInternal = false;
        if (activity instanceof FragmentActivity) {
            try {
                PermissionRequestFragment.getInstance((FragmentActivity) activity)
                        .requestPermission(activity, permission, requestCodeOf(permission), callback);
                isRequestedInternal = true;
            } catch (Exception e) {
                FoundationApi.logError(LOG_PREFIX + "Failed to request permission by PermisCheckSupportFragment. ", e);
            }
        }
        if (!isRequestedInternal) {
            requestPermissionDirectly(activity, permission);
        }
    }

    /**
     * 向权限检查 Fragment 注入权限监听回调。
     */
    public static void injectPermissionObserver(Activity activity, String permission, PermissionCallback callback) {
        // On a non-fragment activity the callback is only logged and dropped.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            PermissionRequestFragment.getInstance(fragmentActivity).injectPermissionObserver(permission, callback);
        } else {
            FoundationApi.logInfo("Cancel injectPermissionObserver.");
        }
    }

    public static void requestPermissionDirectly(Activity activity, String permission) {
        if (!PERMISSION_FLOAT_WINDOW.equals(permission)) {
            // The result goes to the activity's own onRequestPermissionsResult, never to a
            // delegate.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCodeOf(permission));
        }
    }

    /**
     * Calling shouldShowRationale also updates rationaleCache, so a later call for the same
     * permission can return a different value.
     */
    public static void requestPermissionIfNeeded(@NonNull Activity activity, @NonNull String permission, PermissionCallback callback) {
        boolean shouldShowRational = shouldShowRationale(activity, permission);
        if (shouldShowRational) {
            // No request is sent on this path; the denial is reported with neverShow true.
            callback.onPermissionDenied(activity, permission, shouldShowRational);
        } else {
            requestPermissionInternal(activity, permission, callback);
        }
    }

    /**
     * 请求摄像头权限。
     */
    public static void requestCameraPermission(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        // Camera requests then take the requestPermissionForFragment route inside the fragment.
        requestPermissionInternal(activity, Manifest.permission.CAMERA, callback);
    }

    /**
     * Maps three permissions; the isEmpty check also covers a null op, so any other permission
     * throws IllegalArgumentException.
     */
    @NonNull
    public static String toAppOpsName(String permission) {
        String op = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                op = "android:record_audio";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                op = "android:write_external_storage";
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                op = "android:system_alert_window";
                break;
        }
        if (TextUtils.isEmpty(op)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
        }
        return op;
    }

    /**
     * Unlike toAppOpsName, SYSTEM_ALERT_WINDOW is not mapped here and throws.
     */
    @NonNull
    public static String toAppOpsFieldName(String permission) {
        String op = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                op = "OP_RECORD_AUDIO";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                op = "OP_WRITE_EXTERNAL_STORAGE";
                break;
        }
        if (TextUtils.isEmpty(op)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
        }
        return op;
    }
}
