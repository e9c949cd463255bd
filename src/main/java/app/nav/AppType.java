/*
 * Two int tags, 0 and 1, that callers compare to tell app variants apart.
 */
package app.nav;

public class AppType {
    /**
     * 默认标识
     */
    public static final int APP_DEFAULT = 0;

    /**
     * 司机端标识
     */
    public static final int APP_DRIVER = 1;
}
