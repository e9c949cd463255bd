/*
 * Endpoints join BASE_URL at class load, so changing BASE_URL later leaves them unchanged.
 */
package map.setting;

public class SettingUrls {

    public static String BASE_URL = "https://api.example";

    public static String GET_SETTING_URL = BASE_URL + "/navi-conf/v1/fetch";
    public static String PUSH_SETTING_URL = BASE_URL + "/navi-conf/v1/update";
}
