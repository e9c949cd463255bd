// Stand-in for the Hebe pay SDK's parameters of one pay task (channel and utm marks).
package com.garmetro.finance.hebe;

public class HebePayParams {
    private final String channelId;
    private final String utmSource;
    private final String utmMedium;
    private final String utmCampaign;
    private final String utmContent;

    public HebePayParams(String channelId, String utmSource, String utmMedium, String utmCampaign, String utmContent) {
        this.channelId = channelId;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.utmContent = utmContent;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmContent() {
        return utmContent;
    }
}
