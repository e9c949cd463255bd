package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import spi.ServiceFinder;

/**
 * The listen-mode settings (where the driver wants orders to go, ...) and their page. The
 * mode-settings module registers an implementation; with none, the settings are empty and there
 * is no page to open.
 */
public interface ModeSettingsService {

    @NonNull
    static ModeSettingsService getInstance() {
        ModeSettingsService service = ServiceFinder.find(ModeSettingsService.class).get();
        return service == null ? None.INSTANCE : service;
    }

    @NonNull
    Config getConfig();

    void openSettings();

    /** The current settings. */
    class Config {
        /** The destination orders should head to; empty when none is set. */
        public String destination;
    }

    /** No mode-settings module: empty settings, no page. */
    final class None implements ModeSettingsService {
        static final None INSTANCE = new None();

        private None() {
        }

        @NonNull
        @Override
        public Config getConfig() {
            return new Config();
        }

        @Override
        public void openSettings() {
        }
    }
}
