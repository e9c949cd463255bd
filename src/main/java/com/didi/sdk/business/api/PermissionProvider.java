package com.didi.sdk.business.api;

/** Another name for {@link PermissionService}. */
public final class PermissionProvider {
    private PermissionProvider() {
    }

    public static PermissionService getInstance() {
        return PermissionService.getInstance();
    }
}
