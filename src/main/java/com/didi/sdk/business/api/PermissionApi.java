package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

/** The permission types of {@link PermissionService#requestPermission}. */
public final class PermissionApi {

    private PermissionApi() {
    }

    public static class Permission extends PermissionRequests.Permission {
        public Permission(int requestCode, String... permissions) {
            super(requestCode, permissions);
        }
    }

    public interface Callback {
        void onPermissionDenied(@Nullable Permission permission);

        void onPermissionGranted(@Nullable Permission permission);
    }
}
