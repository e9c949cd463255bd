package common;

/** The app's business type as a number. */
public final class BizTypeUtils {
    private BizTypeUtils() {
    }

    public static int getBizTypeNumber() {
        return AppConfig.getBizTypeInt();
    }
}
