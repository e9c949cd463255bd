// Stand-in for the QR-scan SDK's camera controller failure.
package com.didi.sdk.foundation.qrscan.camera3.cameracontroller;

public class CameraControllerException extends Exception {
    public CameraControllerException(String message) {
        super(message);
    }

    public CameraControllerException(String message, Throwable cause) {
        super(message, cause);
    }
}
