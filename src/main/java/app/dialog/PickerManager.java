/*
 * Keeps one lazily created, shared PickerManager holding the picker config, the activity and
 * locale providers, and a Context. The config's text and highlight colors get resource values only
 * when setContext runs. A later setConfig swaps in another config object, which keeps only its own
 * colors.
 */
package app.dialog;

import android.content.Context;

import com.didi.sdk.base.privatelib.R;

import java.util.Locale;

public class PickerManager {

    public static PickerManager instance;

    public PickerConfig config = new PickerConfig();

    public LocaleProvider localeProvider;
    public ActivityProvider activityProvider;

    public Context context;

    /**
     * The first call creates the instance and later calls return it; the public static field can
     * also be reassigned directly.
     */
    public static PickerManager getInstance() {
        if (instance == null) {
            instance = new PickerManager ();
        }
        return instance;
    }

    public void setActivityProvider(ActivityProvider provider) {
        this.activityProvider = provider;
    }

    public ActivityProvider getActivityProvider() {
        return this.activityProvider;
    }

    /**
     * The context must be non-null because its resources are read at once. The colors are written
     * into the config held at that moment.
     */
    public void setContext(Context context) {
        this.context = context;
        config.setTextColor(context.getResources().getColor(R.color.common_dialog_recommend_option_txt_color));
        config.setHighlightColor(this.context.getResources().getColor(R.color.orange));
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    public void setLocaleProvider(LocaleProvider provider) {
        this.localeProvider = provider;
    }

    public PickerConfig getConfig() {
        return config;
    }

    /**
     * Never returns null; without a provider, each call builds a new fallback object.
     */
    public LocaleProvider getLocaleProvider() {
        // falls back to the default locale when no provider is set
        if (localeProvider == null) {
            return new LocaleProvider() {
                @Override
                public Locale getLocale() {
                    return Locale.getDefault();
                }
            };
        }
        return localeProvider;
    }
}
