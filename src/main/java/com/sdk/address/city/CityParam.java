package com.sdk.address.city;

import java.io.Serializable;

/**
 * Parameters of the city select page.
 */
public class CityParam implements Serializable {
    public int productid;
    public int currentCityId;
    public String currentCityName;
    public boolean showAllCity;
}
