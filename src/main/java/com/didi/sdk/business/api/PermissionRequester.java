package com.didi.sdk.business.api;

/** The permission types of {@link PermissionService#request}. */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    /** The permission group a request was about. */
    public static class PermissionResult extends PermissionRequests.Permission {
        public PermissionResult(int requestCode, String... permissions) {
            super(requestCode, permissions);
        }
    }

    public interface Callback {
        void onDenied(PermissionResult permission);

        void onGranted(PermissionResult permission);
    }
}
