package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

/** Answer types of {@link AccountManager#queryPermission}. */
public final class PermissionManager {

    private PermissionManager() {
    }

    /** Whether the account holds the permission asked about. */
    public static class PermissionResult {
        public final String uid;
        public final boolean granted;

        public PermissionResult(String uid, boolean granted) {
            this.uid = uid;
            this.granted = granted;
        }
    }

    public interface PermissionListener {
        void onSuccess(@Nullable PermissionResult permissionResult);

        void onFailure(@Nullable PermissionResult permissionResult);
    }
}
