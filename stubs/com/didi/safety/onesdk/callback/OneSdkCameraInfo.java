// Stand-in for the onesdk camera description of a capture page.
package com.didi.safety.onesdk.callback;

public class OneSdkCameraInfo {
    public int facing;
    public int previewWidth;
    public int previewHeight;
}
