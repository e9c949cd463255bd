package com.didi.sdk.business.core.home.model;

import com.google.gson.JsonObject;
import com.peltelin.driver.home.model.HomeRewardInfo;

import java.util.List;

/**
 * What one home refresh brought: the city, the dIndex data and the home's other answers (driver
 * info, reward activities, listen-card switches, entry cards, order-boom ranges); null when not
 * answered.
 */
public class HomePageInfo {
    public String cityId;
    public HomeDIndexResponse.DIndexData indexData;
    public DInfoNewInfo.InfoData driverData;
    public HomeRewardInfo.RewardData rewardData;
    public HomeListenAssistant.Data listenAssistant;
    public JsonObject homeCard;
    public List<HomeBoomRangeResponse.BoomRange> boomRanges;
}
