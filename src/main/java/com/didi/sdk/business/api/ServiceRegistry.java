package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

import spi.ServiceFinder;

/** Registered services looked up by name: the interface's class name. */
public final class ServiceRegistry {

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** The first provider of the interface named name; null when unknown or none is registered. */
    @Nullable
    public Object getService(String name) {
        try {
            return ServiceFinder.find(Class.forName(name)).get();
        } catch (ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
