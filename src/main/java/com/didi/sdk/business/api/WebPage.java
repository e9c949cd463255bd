package com.didi.sdk.business.api;

import android.content.Intent;

/** How a web page is shown ({@link PageNameProvider#openUrl(android.content.Context, String, Config)}). */
public final class WebPage {

    private WebPage() {
    }

    public static final class Config {
        public final String title;
        /** Where to go when the page closes. */
        public final Intent targetIntent;

        Config(Builder b) {
            title = b.title;
            targetIntent = b.targetIntent;
        }

        public static final class Builder {
            private String title;
            private Intent targetIntent;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setTargetIntent(Intent targetIntent) {
                this.targetIntent = targetIntent;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
