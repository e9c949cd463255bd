package com.didi.sdk.business.core.home.model;

/**
 * What one home refresh brought: the city and the dIndex data.
 */
public class HomePageInfo {
    public String cityId;
    public HomeDIndexResponse.DIndexData indexData;
}
