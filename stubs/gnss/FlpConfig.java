// Stand-in for the fused-location (flp) SDK's remote config: which ESKF group this device is in.
package gnss;

public class FlpConfig {
    private static volatile int eskfGroup = 1;
    private static volatile int nmeaEnable = 0;

    public static boolean isEskfGroupTwo() {
        return eskfGroup == 2;
    }

    public static void setEskfGroup(int group) {
        eskfGroup = group;
    }

    public static int getNmeaEnable() {
        return nmeaEnable;
    }

    public static void setNmeaEnable(int value) {
        nmeaEnable = value;
    }
}
