package com.didichuxing.bigdata.dp.locsdk;

/**
 * Holds the current scene and the driver's state code for the location strategies.
 */
public class DIDISceneHelper {
    private static volatile DIDIScene scene = DIDIScene.DEFAULT;
    private static volatile int driverState;

    public static void setScene(DIDIScene s) {
        scene = s != null ? s : DIDIScene.DEFAULT;
    }

    public static DIDIScene getScene() {
        return scene;
    }

    public static void setDriverState(int state) {
        driverState = state;
    }

    public static int getDriverState() {
        return driverState;
    }
}
