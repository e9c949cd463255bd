/*
 * A process-wide singleton picks the app's UI locale from a saved tag or from the device locale.
 * wrapContext and applyLanguage narrow the choice to the supported list through
 * matchSupportedLocale. The saved tag lives under one key in a named preference store.
 * applyLanguage writes the matched locale into the application Resources configuration, while
 * wrapContext builds a configuration context with it for a given Context. registerLocaleReceiver
 * reapplies the choice at once and again on each locale-change broadcast, through
 * applyLanguageChange.
 */
package com.peltelin.driver.other.lang;

import app.preference.BasePreferenceStore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;


import com.didi.sdk.business.api.AppLog;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class LanguageManager {

    /**
     * Tags are a language and country joined by a hyphen, the form that parseLocale splits and
     * localeToTag produces.
     */
    public static final String LOCALE_EN_US = "en-US";
    public static final String LOCALE_PT_BR = "pt-BR";
    public static final String LOCALE_ES_MX = "es-MX";
    public static final String LOCALE_ZH_CN = "zh-CN";

    /**
     * Stored only by setPseudoLanguageIfDebug in debuggable builds.
     */
    public static final String LOCALE_TS_NL = "ts-NL";

    /**
     * current international resource languages
     */
    public static final String[] SUPPORTED_LOCALES = new String[]{LOCALE_ZH_CN};

    /**
     * current international resource languages
     */
    public final List<String> supportedLanguages;

    /**
     * Set in the constructor to zh-CN when the list contains it, else to the first entry. It is
     * the fallback of matchSupportedLocale, getAvailableLanguage and applyLanguage.
     */
    public final String defaultLanguage;

    public static final String PREFS_NAME = "language_data";

    /**
     * Key of the saved tag. Reading it gives an empty string when nothing is saved, and callers
     * then fall back to getAvailableLanguage.
     */
    private static final String SAVED_LANGUAGE = "current_language";

    public static LanguageManager instance = null;

    public final BasePreferenceStore preferences;

    /**
     * It reapplies the saved or matched language without recreating any activity, since it passes
     * no activity.
     */
    public final BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                LanguageManager.this.applyLanguageChange(null, false);
            }
        }
    };

    /**
     * With the current one-entry array the list is an unmodifiable [zh-CN]. The mutable list and
     * the en-US seeding are used only when the array is empty, so add is never reached on the
     * unmodifiable list.
     */
    public LanguageManager() {
        if (SUPPORTED_LOCALES != null && SUPPORTED_LOCALES.length > 0) {
            supportedLanguages = Collections.unmodifiableList(Arrays.asList(SUPPORTED_LOCALES));
        } else {
            supportedLanguages = new ArrayList<>();
        }
        preferences = BasePreferenceStore.create(PREFS_NAME);

        if (supportedLanguages.isEmpty()) {
            supportedLanguages.add(LOCALE_EN_US);
        }

        String defaultLang = "";
        for (String locale : supportedLanguages) {
            if (locale != null && locale.equals(LOCALE_ZH_CN)) {
                defaultLang = LOCALE_ZH_CN;
                break;
            }
        }

        // Example: a list without zh-CN, such as [en-US], makes its first entry en-US the default.
        if (TextUtils.isEmpty(defaultLang)) {
            defaultLang = supportedLanguages.get(0);
        }

        defaultLanguage = defaultLang;
    }

    /**
     * Takes the saved tag or, if it is empty, the device-matched one, then narrows it to the
     * supported list, so the returned context only gets a supported locale. The getSystemLanguage
     * result is discarded. A null context returns null.
     */
    public Context wrapContext(Context context) {
        if (null == context) {
            return null;
        }
        getSystemLanguage();
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language)) {
            language = getAvailableLanguage();
        }
        final Resources res = context.getResources();
        final Locale selectedLocale = matchSupportedLocale(parseLocale(language));
        final Configuration configuration = res.getConfiguration();
        configuration.setLocale(selectedLocale);
        configuration.setLocales(new LocaleList(selectedLocale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Created lazily under the class lock, so concurrent first calls build a single instance.
     */
    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /**
     * Example: a device locale of zh-TW matches zh-CN by language and returns zh-CN, while en-GB
     * matches nothing and returns defaultLanguage. Any exception, including one raised when the
     * configuration has no locale, is logged and the default returned.
     */
    public final String getAvailableLanguage() {
        Context context = HHDriverApplication.getInstance();
        try {
            Locale locale = matchSupportedLocale(getPrimaryLocale(context.getResources().getConfiguration()));
            if (null != locale) {
                return localeToTag(locale);
            }
        } catch (Exception e) {
            AppLog.l().error("LanguageManager.getAvailableLanguage has exception," + e.toString());
        }

        return defaultLanguage;
    }

    /**
     * Returns the first locale of the configuration's list, or null when the configuration is null
     * or the list is empty.
     */
    public final Locale getPrimaryLocale(Configuration configuration) {
        if (null == configuration) {
            return null;
        }
        LocaleList locales = configuration.getLocales();
        if (locales.size() > 0) {
            return locales.get(0);
        } else {
            return null;
        }
    }

    public final void applyLocale(Configuration configuration, Locale locale) {
        if (configuration != null && locale != null) {
            configuration.setLocale(locale);
        }
    }

    public String getCurrentLanguage() {
        String lang = getSavedLanguage();

        if (!TextUtils.isEmpty(lang)) {
            return lang;
        } else {
            return getAvailableLanguage();
        }
    }

    public Locale getCurrentLocale() {
        return parseLocale(getCurrentLanguage());
    }

    /**
     * Runs before registering so the resources already carry the chosen language. The language is
     * applied without saving, so the preference is left untouched.
     */
    public void registerLocaleReceiver() {
        String needApplyLanguage = getSystemLanguage();
        String currLang = getSavedLanguage();
        if (TextUtils.isEmpty(currLang)) {
            currLang = getAvailableLanguage();
        }

        if (!TextUtils.isEmpty(currLang) && !TextUtils.equals(currLang, needApplyLanguage)) {
            applyLanguage(currLang, false);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // Registered on the application context, so it receives the system ACTION_LOCALE_CHANGED
        // broadcast.
        HHDriverApplication.getInstance().registerReceiver(localeChangeReceiver, filter);
    }

    /**
     * Compares the language the application resources carry with the saved tag, or else the
     * matched one. Only when they differ is the language applied, without saving. If reCreate is
     * set and the activity is not finishing, the activity is recreated to redraw with it.
     */
    public void applyLanguageChange(Activity activity, boolean reCreate) {
        String sysLang = getSystemLanguage();
        String savedLang = getSavedLanguage();

        if (TextUtils.isEmpty(savedLang)) {
            savedLang = getAvailableLanguage();
        }

        if (!TextUtils.isEmpty(savedLang) && !TextUtils.equals(sysLang, savedLang)) {
            AppLog.l().f(LanguageManager.class.getSimpleName() + "_" + sysLang + "_" + savedLang);

            applyLanguage(savedLang, false);

            if (reCreate && activity != null && !activity.isFinishing()) {
                activity.recreate();
            }
        }

    }

    /**
     * Despite the name, this reads the application's own Resources configuration, the one
     * applyLanguage updates, so after an apply it reports the applied language.
     */
    public final String getSystemLanguage() {
        Locale locale = getPrimaryLocale(HHDriverApplication.getInstance().getResources().getConfiguration());
        if (locale != null) {
            return localeToTag(locale);
        } else {
            return null;
        }
    }

    public final String getSavedLanguage() {
        return preferences.getString(SAVED_LANGUAGE, "");
    }

    public final void saveLanguage(String curLanguage) {
        preferences.putString(SAVED_LANGUAGE, curLanguage);
    }

    /**
     * Compares against the device-matched tag. If they differ, the language is applied and saved;
     * if they are equal, it is only saved, so getCurrentLanguage keeps returning it after the
     * device locale changes.
     */
    public void setLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }

        String availableLanguage = getInstance().getAvailableLanguage();
        if (!TextUtils.equals(availableLanguage, language)) {
            getInstance().applyLanguage(language, true);
        } else {
            // already in effect, only remember it
            saveLanguage(availableLanguage);
        }
    }

    /**
     * Parses the tag, narrows it to a supported locale and writes it into the application
     * configuration. It then reads the primary locale back to form the tag that is saved when
     * saved is true and pushed with updateConfiguration. Example with the current list: pt-BR
     * finds no pt entry, so zh-CN is applied and returned. Empty input returns an empty string and
     * changes nothing.
     */
    public String applyLanguage(String language, boolean saved) {
        if (TextUtils.isEmpty(language)) {
            return "";
        }

        getSavedLanguage();
        String newSavedLanguage = null;

        Resources activityResource = HHDriverApplication.getInstance().getResources();
        Configuration configuration = activityResource.getConfiguration();
        DisplayMetrics metrics = activityResource.getDisplayMetrics();
        Locale setLanguage = parseLocale(language);

        Locale realSetLanguage;
        realSetLanguage = matchSupportedLocale(setLanguage);

        applyLocale(configuration, realSetLanguage);

        Locale appliedLocal = getPrimaryLocale(configuration);

        if (null != appliedLocal) {
            newSavedLanguage = localeToTag(appliedLocal);
            if (saved) {
                saveLanguage(newSavedLanguage);
            }
            activityResource.updateConfiguration(configuration, metrics);
        }

        if (TextUtils.isEmpty(newSavedLanguage)) {
            newSavedLanguage = defaultLanguage;
        }

        return newSavedLanguage;
    }

    /**
     * Example: Locale(es, MX) gives es-MX and Locale(zh) gives zh. A locale without a language
     * gives an empty string.
     */
    public final String localeToTag(Locale locale) {
        if (null == locale) {
            return "";
        }
        String lang = locale.getLanguage();
        if (TextUtils.isEmpty(lang)) {
            return "";
        }
        String country = locale.getCountry();
        StringBuilder result = new StringBuilder(lang);
        if (!TextUtils.isEmpty(country)) {
            result.append("-").append(country);
        }
        return result.toString();
    }

    /**
     * Only the first two hyphen-separated parts are used: zh-CN gives Locale(zh, CN) and en gives
     * Locale(en). A hyphen at the start is not treated as a separator, and an empty country part
     * turns the result into en-US. Empty input returns null.
     */
    public final Locale parseLocale(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return null;
        }
        Locale language;
        if (lang.indexOf("-") > 0) {
            String[] languageAndCountry = lang.split("-");
            String languageString = languageAndCountry[0];
            String country = languageAndCountry[1];
            if (!TextUtils.isEmpty(country)) {
                language = new Locale(languageString, country);
            } else {
                language = new Locale("en", "US");
            }
        } else {
            language = new Locale(lang);
        }
        return language;
    }

    /**
     * The first entry with the same language is kept as a fallback, and an entry that also matches
     * the country replaces it and ends the loop. Example with [zh-CN]: zh-TW matches zh by
     * language and yields zh-CN, while fr-FR matches nothing and yields
     * parseLocale(defaultLanguage). srcLocale must be non-null.
     */
    public final Locale matchSupportedLocale(Locale srcLocale) {
        Locale realLocal = null;
        String lang = srcLocale.getLanguage();
        String country = srcLocale.getCountry();
        for (String item : supportedLanguages) {
            Locale supportedLang = parseLocale(item);
            String supportedLanguage = supportedLang.getLanguage();
            String supportedCountry = supportedLang.getCountry();

            if (TextUtils.equals(supportedLanguage, lang)) {
                if (null == realLocal) {
                    realLocal = supportedLang;
                }
            } else {
                continue;
            }

            if (TextUtils.equals(supportedCountry, country)) {
                realLocal = supportedLang;
                break;
            }
        }

        if (null == realLocal) {
            realLocal = parseLocale(defaultLanguage);
        }
        return realLocal;
    }

    /**
     * Stores the tag without matching it. wrapContext still passes it through
     * matchSupportedLocale, so while ts is not in the supported list the context resolves to the
     * default.
     */
    public void setPseudoLanguageIfDebug() {
        if (HHDriverApplication.getInstance().isDebuggable()) {
            saveLanguage(LOCALE_TS_NL);
        }
    }

    /**
     * Applies and saves en-US. With the current list this resolves to zh-CN and saves that, since
     * applyLanguage stores the matched tag.
     */
    public void resetLanguageIfDebug() {
        if (HHDriverApplication.getInstance().isDebuggable()) {
            applyLanguage(LOCALE_EN_US, true);
        }
    }
}
