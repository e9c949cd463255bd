// Stand-in for the POI SDK's environment (environment.AppEnvironment): the language tag the
// pages use, the device's unless set.
package environment;

import java.util.Locale;

public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();
    private volatile String languageTag;

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public String getLanguageTag() {
        String tag = languageTag;
        return tag != null ? tag : Locale.getDefault().toLanguageTag();
    }

    public String getLanguage() {
        return getLanguageTag();
    }

    public void setLanguageTag(String tag) {
        this.languageTag = tag;
    }
}
