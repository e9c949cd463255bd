// Stand-in for the car-face (dorvoNix) SDK's sound table: this build ships none of its sounds,
// so every name answers -1 (no resource).
package dorvonix;

public final class DorvoNixCodes {
    private DorvoNixCodes() {
    }

    public static int getSoundResId(String name) {
        return -1;
    }
}
