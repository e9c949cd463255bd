package com.didi.sdk.business.api;

/** Another name for {@link ActivityLifecycleAdapter}. */
public abstract class EmptyActivityCallback extends ActivityLifecycleAdapter {
}
