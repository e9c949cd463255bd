package com.didi.map.sdk.assistant.orange;

/** Host side of the floating voice icon. */
public interface OrangeViewCallback {
    void onStatusChanged(int status);

    void onPermissionGranted();

    Latlng getLatLng();
}
