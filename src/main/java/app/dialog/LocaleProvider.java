/*
 * Supplies a Locale on demand; PickerManager stores one and substitutes the default locale when
 * absent.
 */
package app.dialog;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
