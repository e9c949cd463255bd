package com.didi.sdk.foundation.push.didi.listener.base;

/**
 * A push listener registered as a provider (META-INF/services/...DiPushListener); DiPushCenter
 * adds those that are also AbsPushRcvDataListener to the push receive side.
 */
public interface DiPushListener {
}
