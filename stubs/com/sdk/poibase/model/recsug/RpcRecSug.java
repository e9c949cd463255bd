// Stand-in for the POI SDK (com.sdk.poibase): a recommendation/suggestion answer (a list of POIs).
package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;
import java.util.ArrayList;

public class RpcRecSug implements Serializable {
    public int errno;
    public int homeCompanySwitch;
    public int updateTime;
    public RpcPoi home_poi;
    public RpcPoi company_poi;
    public String search_id;
    public String search_name;
    public ArrayList<RpcPoi> rec_poi_list;

    /** One row of a recommendation/suggestion list. */
    public static class RecSugItem implements Serializable {
        public RpcPoi poi;
    }

    public static class SearchInfo implements Serializable {
        public String search_id;
        public String search_name;
    }
}
