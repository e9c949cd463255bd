/*
 * Keeps one process-wide selection type in a static field, with codes 101 to 107 naming the
 * screens, and adds an entrance page resolver. setSelectType overwrites the value with no range
 * check, and getSelectType returns -1 until the value is first set. Any caller can read or change
 * the value at any time.
 */
package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;

public class SelectTypeHolder {

    //起点确认页
    public final static int SELECT_DEPARTURE_CONFIRM = 101;

    //poi搜索页
    public final static int SELECT_POISELECT = 102;

    //选择城市页
    public final static int SELECT_CITY = 103;

    //选择途径点
    public final static int SELEC_WAYP_OINTS = 104;

    //选择站点
    public final static int SELECT_STATION = 105;

    //返程-选择终点
    public final static int SELECT_DROPOFF_POI = 106;

    //选择常用地址
    public final static int SELECT_CommonAddress=107;

    public static int selectType = -1;

    public static int getSelectType() {
        return selectType;
    }

    public static void setSelectType(int selectType) {
        SelectTypeHolder.selectType = selectType;
    }

    public static String resolveEntrancePage(PoiSelectParam param){
        String entrancePageId = param.confirmEntrancePage;
        // Same mapping as LocationCache.resolveEntrancePage: types 1 to 4 give fixed ids, and
        // anything else leaves confirmEntrancePage as it is.
        if (param.entranceDepartureConfirmPageType == 1) {
            entrancePageId = "startdestination";
        } else if (param.entranceDepartureConfirmPageType == 2) {
            entrancePageId = "checkpage";
        } else if (param.entranceDepartureConfirmPageType == 3) {
            entrancePageId = "orderblock";
        } else if (param.entranceDepartureConfirmPageType == 4) {
            entrancePageId = "airportpage";
        }

        return entrancePageId;
    }

}
