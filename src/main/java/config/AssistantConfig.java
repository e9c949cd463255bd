package config;

import bridge.ResDownloadProvider;
import bridge.SpiLoader;

/**
 * Voice assistant settings shared by the presenters: the city the host set and the provider of
 * the speech resources.
 */
public final class AssistantConfig {
    private static final AssistantConfig INSTANCE = new AssistantConfig();

    /** City chosen on the host's page; -1 while none is set. */
    private int setCityId = -1;

    private AssistantConfig() {
    }

    public static AssistantConfig getInstance() {
        return INSTANCE;
    }

    public int getSetCityId() {
        return setCityId;
    }

    public ResDownloadProvider getResDownloadProvider() {
        return SpiLoader.getInstance().getResDownloadProvider();
    }
}
