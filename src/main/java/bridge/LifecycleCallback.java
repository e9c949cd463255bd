/*
 * Service contract with create and destroy notifications, marked with ApiMarker.
 */
package bridge;

import serviceapi.ApiMarker;

@ApiMarker
public interface LifecycleCallback {
    void onCreate();

    void onDestroy();
}
