// Stand-in for the safety SDK's provider types (com.didi.sdk.business.core.safety.api.SafetyBusinessServiceProvider):
// where the safety guard icon sits on a page.
package com.didi.sdk.business.core.safety.api;

public interface SafetyBusinessServiceProvider {

    interface GuardIcon {

        /** The icon's position: x, y (window pixels) and a placement mode, and its drag region. */
        final class LocationProvider {
            public final int x;
            public final int y;
            public final int mode;
            public final boolean activeRegionFullScreen;

            private LocationProvider(Builder builder) {
                this.x = builder.x;
                this.y = builder.y;
                this.mode = builder.mode;
                this.activeRegionFullScreen = builder.activeRegionFullScreen;
            }

            public static final class Builder {
                private int x;
                private int y;
                private int mode;
                private boolean activeRegionFullScreen;

                public Builder location(int x, int y, int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                public Builder activeRegionFullScreen() {
                    this.activeRegionFullScreen = true;
                    return this;
                }

                public LocationProvider build() {
                    return new LocationProvider(this);
                }
            }
        }
    }
}
