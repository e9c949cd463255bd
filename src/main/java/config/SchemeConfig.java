package config;

import common.AppConfig;

/**
 * The app's page-jump schemes (PageJumpImpl): the default one for its own pages and the one its
 * web pages use to reach them, both from the build's config strings.
 */
public final class SchemeConfig {
    private SchemeConfig() {
    }

    public static String getDefaultScheme() {
        return AppConfig.getPageJumpUriScheme();
    }

    public static String getWebScheme() {
        return AppConfig.getPageJumpUriSchemeInternal();
    }
}
