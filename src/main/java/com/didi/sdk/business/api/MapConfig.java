package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.sdk.foundation.protobuf.SourceType;

import java.util.function.Supplier;

/** How the map service is set up: the app context, the business source and the driver's info. */
public class MapConfig {
    private final Context context;
    private final SourceType sourceType;
    private final Supplier<?> driverInfoSupplier;

    MapConfig(Builder builder) {
        this.context = builder.context;
        this.sourceType = builder.sourceType;
        this.driverInfoSupplier = builder.driverInfoSupplier;
    }

    public Context getContext() {
        return context;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    /** Supplies the map SDK's driver info, built afresh on each call. */
    public Supplier<?> getDriverInfoSupplier() {
        return driverInfoSupplier;
    }

    public static class Builder {
        private Context context;
        private SourceType sourceType;
        private Supplier<?> driverInfoSupplier;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSourceType(SourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public <T> Builder setDriverInfoSupplier(Supplier<T> supplier) {
            this.driverInfoSupplier = supplier;
            return this;
        }

        public MapConfig build() {
            return new MapConfig(this);
        }
    }
}
