package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

/**
 * The toggle/config center (provider: com.didi.sdk.foundation.apollo.ToggleServiceProviderImpl,
 * over the Apollo toggles). {@link ConfigManager} hands it to business code.
 */
public interface ConfigCenter {

    ConfigToggle getToggle(@NonNull String toggleKey, @NonNull LinkUpdater updater);

    ConfigToggle getToggle(@NonNull String key, boolean defaultValue, @NonNull LinkUpdater updater);

    ConfigEntry get(@NonNull String key);

    ConfigEntry getEntry(@NonNull String key, boolean defaultValue);

    void refresh();

    void release();

    void init(@NonNull ToggleConfig config);

    void addListener(ConfigListener listener);

    void removeListener(ConfigListener listener);

    /** Told about a toggle's new value. */
    interface LinkUpdater {
        void onToggleChanged(IToggle toggle);
    }

    interface Listener extends LinkUpdater {
    }

    interface ToggleListener extends LinkUpdater {
    }

    /** Told when the toggles were updated. */
    interface ConfigListener {
        void onChanged();
    }

    /** One toggle read live from the toggle store, with its default when the store lacks it. */
    class ConfigEntry implements ToggleServiceProvider.Toggle {
        protected final String key;
        protected final boolean defaultValue;

        public ConfigEntry(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        private IToggle current() {
            return Apollo.getToggle(key, defaultValue);
        }

        @Override
        public boolean allow() {
            return current().allow();
        }

        @Override
        public IExperiment getExperiment() {
            return current().getExperiment();
        }

        @Override
        public JSONObject toJsonObject() {
            return current().toJsonObject();
        }

        public boolean isEnabled() {
            return allow();
        }

        public boolean getValue() {
            return allow();
        }

        /** The toggle's experiment parameters. */
        public Params getParams() {
            return new Params(getExperiment());
        }
    }

    /** A toggle whose updater hears each load of the toggle store once. */
    class ConfigToggle extends ConfigEntry {
        public ConfigToggle(String key, boolean defaultValue, LinkUpdater updater) {
            super(key, defaultValue);
            if (updater != null) {
                Apollo.addUpdateListener(() -> updater.onToggleChanged(this));
            }
        }
    }

    /** Typed access to experiment parameters. */
    final class Params {
        private final IExperiment experiment;

        Params(IExperiment experiment) {
            this.experiment = experiment;
        }

        public int getInt(String key, int defaultValue) {
            return experiment == null ? defaultValue : experiment.getParam(key, defaultValue);
        }

        public String getString(String key, String defaultValue) {
            return experiment == null ? defaultValue : experiment.getParam(key, defaultValue);
        }
    }
}
