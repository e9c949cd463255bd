/*
 * Wraps one mode value, 0 for automatic and 1 for manual recalculation at pass points; nothing
 * limits mode to those two values.
 */
package navi.model;

/**
 * 经过点 自动重算 和 手动重算
 */
public class PassNaviMode {

    public static int MODE_AUTO_PASS_NAVI = 0;
    public static int MODE_MANUAL_PASS_NAVI = 1;
    public int mode;

    public PassNaviMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
