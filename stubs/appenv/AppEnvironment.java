// Stand-in for the POI SDK's environment (appenv.AppEnvironment): keeps the language supplier.
package appenv;

public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();
    private LanguageSupplier languageSupplier;

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public void setLanguageSupplier(LanguageSupplier supplier) {
        this.languageSupplier = supplier;
    }

    public LanguageSupplier getLanguageSupplier() {
        return languageSupplier;
    }

    /** The supplier's language, or "" without one. */
    public String getLanguage() {
        LanguageSupplier s = languageSupplier;
        return s == null ? "" : s.getLanguage();
    }
}
