package com.didi.sdk.business.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Options of a web page opened by {@link PageNameProvider#openUrl(android.content.Context, String, Options)}. */
public final class WebParams {

    private WebParams() {
    }

    public static final class Options {
        /** "key=value" pairs added to the URL's query. */
        public final List<String> params;
        public final int mode;
        public final boolean flag;

        Options(Builder b) {
            params = Collections.unmodifiableList(new ArrayList<>(b.params));
            mode = b.mode;
            flag = b.flag;
        }

        public static final class Builder {
            private final List<String> params = new ArrayList<>();
            private int mode;
            private boolean flag;

            public Builder putParam(String keyValue) {
                if (keyValue != null && !keyValue.isEmpty()) {
                    params.add(keyValue);
                }
                return this;
            }

            public Builder setMode(int mode) {
                this.mode = mode;
                return this;
            }

            public Builder setFlag(boolean flag) {
                this.flag = flag;
                return this;
            }

            public Options build() {
                return new Options(this);
            }
        }
    }
}
