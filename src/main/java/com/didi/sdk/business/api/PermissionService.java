package com.didi.sdk.business.api;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.permission.SystemPermissionChecker;

/**
 * Runtime permissions for business code: checks them, and requests the missing ones over the
 * current activity through {@link SystemPermissionChecker}. With no activity a request is denied.
 */
public final class PermissionService {

    private static final PermissionService INSTANCE = new PermissionService();

    private final PermissionRequests.Permission locationPermission = new PermissionRequests.Permission(101,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    private final PermissionRequests.Permission recordPermission = new PermissionRequests.Permission(102,
            Manifest.permission.RECORD_AUDIO);
    private final PermissionTypes.Request request = new PermissionTypes.Request();
    private final Groups groups = new Groups();

    private PermissionService() {
    }

    public static PermissionService getInstance() {
        return INSTANCE;
    }

    public PermissionRequests.Permission getLocationPermission() {
        return locationPermission;
    }

    public PermissionRequests.Permission getRecordPermission() {
        return recordPermission;
    }

    public PermissionTypes.Request getRequest() {
        return request;
    }

    public Groups getPermissionProvider() {
        return groups;
    }

    public Groups getPermissionGroups() {
        return groups;
    }

    /** Whether all are granted; when not and request is set, asks for them over the current activity. */
    public boolean checkPermission(String[] permissions, boolean request) {
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null && SystemPermissionChecker.hasAllPermissions(context, permissions)) {
            return true;
        }
        if (request) {
            request(new PermissionRequests.Permission(100, permissions), (PermissionRequests.Callback) null);
        }
        return false;
    }

    /** Tells callback (may be null) at once when all are granted, else after asking the driver. */
    public void request(PermissionRequests.Permission permission, PermissionRequests.Callback callback) {
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null && SystemPermissionChecker.hasAllPermissions(context, permission.permissions)) {
            if (callback != null) {
                callback.onGranted(permission);
            }
            return;
        }
        FragmentActivity activity = ContextProvider.getInstance().getCurrentActivity();
        try {
            if (activity == null || activity.isFinishing()) {
                throw new IllegalStateException("no activity to ask over");
            }
            SystemPermissionChecker.Companion.requestPermission(activity, permission, callback);
        } catch (Exception e) {
            AppLog.getInstance().info("PermissionService", "request " + permission + " failed: " + e);
            if (callback != null) {
                callback.onDenied(permission);
            }
        }
    }

    public void request(PermissionRequests.Permission permission, PermissionRequester.Callback callback) {
        request(permission, new PermissionRequests.Callback() {
            @Override
            public void onGranted(PermissionRequests.Permission p) {
                callback.onGranted(new PermissionRequester.PermissionResult(p.requestCode, p.permissions));
            }

            @Override
            public void onDenied(PermissionRequests.Permission p) {
                callback.onDenied(new PermissionRequester.PermissionResult(p.requestCode, p.permissions));
            }
        });
    }

    public void requestPermission(PermissionRequests.Permission permission, PermissionApi.Callback callback) {
        request(permission, new PermissionRequests.Callback() {
            @Override
            public void onGranted(PermissionRequests.Permission p) {
                callback.onPermissionGranted(new PermissionApi.Permission(p.requestCode, p.permissions));
            }

            @Override
            public void onDenied(PermissionRequests.Permission p) {
                callback.onPermissionDenied(new PermissionApi.Permission(p.requestCode, p.permissions));
            }
        });
    }

    /** The permission groups the app asks for. */
    public static final class Groups {
        private final PermissionRequests.Permission notification = new PermissionRequests.Permission(103,
                Manifest.permission.POST_NOTIFICATIONS);
        private final PermissionRequests.Permission calendar = new PermissionRequests.Permission(104,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        public PermissionRequests.Permission getNotificationPermission() {
            return notification;
        }

        public PermissionRequests.Permission getCalendar() {
            return calendar;
        }
    }
}
