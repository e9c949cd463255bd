package idcard;

/**
 * SDK版本信息
 */
public class VersionInfo {

    /**
     * 返回SDK版本信息
     *
     * @return SDK版本
     */
    public static String getVersion() {
        // Fixed version string for this SDK build; getVersion callers receive this literal
        // unchanged.
        return "10.3.7";
    }
}
