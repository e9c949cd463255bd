// Stand-in for the Omega SDK's debug floating view (com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi).
package com.didichuxing.omega.sdk.uicomponents.floatingview;

/** The stand-in shows no floating view, so there is nothing to take down. */
public class FloatingViewApi {
    public static void uninit() {
    }
}
