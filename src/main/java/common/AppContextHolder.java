package common;

/**
 * The app's identity as the SDKs ask for it (SdkBootstrap).
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static String getAppId() {
        return AppConfig.getAppId2();
    }
}
