// Stand-in for the POI SDK's environment (appenv.LanguageSupplier): where it reads the language.
package appenv;

public interface LanguageSupplier {
    String getLanguage();
}
