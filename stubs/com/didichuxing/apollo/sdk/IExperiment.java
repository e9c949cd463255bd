// Stand-in for the Apollo toggle SDK's IExperiment (com.didichuxing.apollo.sdk.IExperiment).
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

/**
 * The parameters of a toggle. getParam answers the default when the key is absent, else the
 * value converted to the default's type. Callers use the plain and the obfuscated names.
 */
public interface IExperiment {

    <T> T getParam(String key, T defaultValue);

    /** {"params": {...}} */
    JSONObject toJsonObject();

    default <T> T hundredtwelvekahbzuery(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    default <T> T hundredtwelveefkcljju(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    default <T> T hundredtwelveuftipqrm(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }
}
