package config;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.ConfigManager;

/** The app's hold on the config centre; stop lets go of what it loaded for the signed-out driver. */
public final class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    private ConfigLoader() {
    }

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    /** Releases the registered config centre, if any; its toggles load afresh when next read. */
    public void stop() {
        ConfigCenter center = ConfigManager.getToggleProvider();
        if (center != null) {
            center.release();
        }
    }
}
