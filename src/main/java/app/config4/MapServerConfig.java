/*
 * Keeps the map service host choice as one boolean on a shared instance created on first use. The
 * static switches flip that boolean, and the getters build request URLs from whichever host set it
 * selects. API requests go to API_URL or COMMON_URL. The reverse-geo, text-search and recommend
 * URLs add a fixed path to the POI host or its backup.
 */
package app.config4;

public class MapServerConfig {

    public static final String API_URL = "https://api.platform-one.example";

    //POI
    public static final String POI_URL = "https://poi-map.platform-one.example";
    public static final String POI_BACKUP_URL = "https://map-poi.platform-two.example";

    public static final String COMMON_URL = "https://common.platform-two.example";


    public static MapServerConfig instance;

    /**
     * Starts true, so until a switch is called every getter returns the primary host.
     */
    public boolean usePrimaryDomain = true;

    public static void usePrimaryHosts() {
        getInstance().usePrimaryDomain = true;
    }

    public static void useSecondaryHosts() {
        getInstance().usePrimaryDomain = false;
    }

    public static MapServerConfig getInstance() {
        if (instance == null) {
            instance = new MapServerConfig();
        }
        return instance;
    }

    public String getApiHost() {
        if (usePrimaryDomain) {
            return API_URL;
        }
        return COMMON_URL;
    }

    public String getReverseGeoUrl() {
        // With the primary domain this yields POI_URL + "/reversegeo"; after useSecondaryHosts the
        // same path is added to POI_BACKUP_URL.
        return getPoiHost() + "/reversegeo";
    }

    public boolean isPrimaryDomain() {
        return usePrimaryDomain;
    }


    public String getTextSearchUrl() {
        return getPoiHost() + "/textsearch";
    }

    public String getRecommendUrl() {
        return getPoiHost() + "/recommend";
    }

    public String getPoiHost() {
        if (usePrimaryDomain) {
            return POI_URL;
        }
        return POI_BACKUP_URL;
    }
}
