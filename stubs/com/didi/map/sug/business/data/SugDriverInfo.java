// Stand-in for the map vendor's address-suggestion SDK type SugDriverInfo: the driver's values the
// suggestion search is configured with (MapInitHelper fills it).
package com.didi.map.sug.business.data;

public class SugDriverInfo {
    public String token;
    public long driverId;
    public String driverPhoneNum;
    public String ticket;
    public String cityName;
    public int bizType;
    public int roadDestDist;
    public String accKey;
    public int productId;
    public int accessKeyId;
    public String companyId;
    public String appMarketChannel;
    public String caseId;
    public int textCursorColor;
}
