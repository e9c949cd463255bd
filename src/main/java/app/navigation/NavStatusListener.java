/*
 * Receives navigation callbacks: status updates by type and code, and location changes with a
 * notify code.
 */
package app.navigation;

import navigation.NavLocation;

/**
 * 导航监听事件
 */
public interface NavStatusListener {

    void onStatusUpdate(String type, int status, String msg);

    /**
     * location change
     */
    void onLocationChanged(NavLocation location, int notify, String msg);
}
