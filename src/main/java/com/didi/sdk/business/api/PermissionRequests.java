package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import java.util.Arrays;

/** A runtime permission request: a group of Android permissions under one request code. */
public final class PermissionRequests {

    private PermissionRequests() {
    }

    public static class Permission {
        public final int requestCode;
        @NonNull
        public final String[] permissions;

        public Permission(int requestCode, @NonNull String... permissions) {
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        @NonNull
        @Override
        public String toString() {
            return requestCode + Arrays.toString(permissions);
        }
    }

    /** Told whether every permission of the group is granted. */
    public interface Callback {
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }
}
