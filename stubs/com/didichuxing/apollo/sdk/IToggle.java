// Stand-in for the Apollo toggle SDK's IToggle (com.didichuxing.apollo.sdk.IToggle).
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

/**
 * One toggle: whether it is on, and its experiment parameters. Callers use the plain names and
 * the SDK's obfuscated ones; both answer the same.
 */
public interface IToggle {

    boolean allow();

    IExperiment getExperiment();

    JSONObject toJsonObject();

    default boolean isAllowed() {
        return allow();
    }

    default boolean hundredtwelveceqkykksf() {
        return allow();
    }

    default IExperiment hundredtwelvektvli() {
        return getExperiment();
    }
}
