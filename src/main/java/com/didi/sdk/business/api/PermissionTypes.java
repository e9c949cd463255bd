package com.didi.sdk.business.api;

/** Permission request state kept by {@link PermissionService}. */
public final class PermissionTypes {

    private PermissionTypes() {
    }

    /** The kind of the current permission request. */
    public static class Request {
        private volatile int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
