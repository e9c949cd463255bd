/*
 * Static helpers that turn address-selection state (an AddressParam or PoiSelectParam, POIs, city
 * and query strings) into key-value maps and record them as named analytics events. Each method
 * builds a fresh HashMap, copies in whichever inputs are non-null, picks an event name from flags
 * such as addressType or whether a query string is empty, and hands both to trackEvent. trackEvent
 * is the one place that calls Omega.trackEvent. No state is kept between calls, so the methods can
 * be called in any order.
 */
package com.sdk.address.address;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.address.fastframe.FastFrameListUtils;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.startpoint.StartBottomCardInfo;

import userinfo.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the class holds no fields. Event names and parameter keys are
 * literals, so renaming one changes what the analytics side receives.
 */
public class AddressTrack {
    public static void trackClickHaveResult() {
        trackSimpleEvent("click_have_result");
    }

    public static void trackChooseReportPoi(String poiId) {
        Map<String, Object> params = new HashMap<>();
        params.put("poi_id", poiId);
        trackEvent("choose_report_poi", params);
    }

    public static void trackClickNoResult() {
        trackSimpleEvent("click_no_result");
    }

    /**
     * Each constant's toString() is its declared name, so trackSearchError sends "no_result",
     * "network_abnormal" or "service_abnormal" as type_error.
     */
    public enum ErrorType {
        no_result, network_abnormal, service_abnormal
    }

    public static void trackWaypointAddSwitch() {
        trackSimpleEvent("gp_waypoint_add_sw");
    }

    public static void trackWaypointDeleteClick() {
        trackSimpleEvent("gp_waypoint_delete_ck");
    }

    public static void trackWaypointAddClick() {
        trackSimpleEvent("gp_waypoint_add_ck");
    }

    public static void trackWaypointSubmit() {
        trackSimpleEvent("gp_waypoint_submit_ck");
    }

    /**
     * Passes a null map rather than an empty one, so Omega.trackEvent receives null params for
     * these events.
     */
    public static void trackSimpleEvent(String eventName) {
        trackEvent(eventName, null);
    }

    /**
     * A true flag sends pas_destination_sw and a false flag sends pas_destination_quit. A null
     * addressParam sends nothing.
     */
    public static void trackDestinationSwitch(AddressParam addressParam, boolean
            openOrOpen) { //是： pas_destination_sw 否： pas_destination_quit

        if (null == addressParam) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // getUserInfoCallback is read as a field and may be null. When it is set, phone is stored
        // even if it is null or empty, unlike trackCitySugItem and trackSugItemClick, which skip
        // an empty phone.
        final UserInfo userInfo = addressParam.getUserInfoCallback;
        if (null != userInfo) {
            params.put("phone", userInfo.getPhone());
            params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
        }
        // Only the quit event carries the current query text.
        if (!openOrOpen) {
            params.put("query", addressParam.query);
        }
        trackEvent(openOrOpen ? "pas_destination_sw" : "pas_destination_quit", params);
    }

    /**
     * Unlike most methods here, a null addressParam does not suppress the event:
     * dropoff_confirm_back_ck is still sent, with an empty map.
     */
    public static void trackDropoffConfirmBack(AddressParam addressParam) {
        Map<String, Object> params = new HashMap<>();
        if (null != addressParam) {
            final UserInfo userInfo = addressParam.getUserInfoCallback;
            if (null != userInfo) {
                params.put("phone", userInfo.getPhone());
                params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
            }
        }

        trackEvent("dropoff_confirm_back_ck", params);
    }

    public static void trackDropoffConfirmButton(AddressParam addressParam, RpcPoi startPoi, RpcPoi
            endPoi) {
        Map<String, Object> params = new HashMap<>();
        if (null != addressParam) {
            final UserInfo userInfo = addressParam.getUserInfoCallback;
            if (null != userInfo) {
                params.put("phone", userInfo.getPhone());
                params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
            }
        }

        // base_info is read only after isValid() passes, so an invalid start POI adds no
        // poiid_confirm or poi_display_name_confirm keys.
        if (null != startPoi && startPoi.isValid()) {
            final RpcPoiBaseInfo baseInfo = startPoi.base_info;
            params.put("poiid_confirm", baseInfo.poi_id);
            params.put("poi_display_name_confirm", baseInfo.displayname);
        }

        // The drop-off card texts are read whether or not the start POI is valid, as long as
        // extend_info is present. Each of cardTop and cardBottom is added on its own, so either
        // key can be missing.
        final RpcPoiExtendInfo extendInfo = null != startPoi ? startPoi.extend_info : null;
        if (null != extendInfo) {
            final StartBottomCardInfo dropOffCardInfo = extendInfo.dropOffCardInfo;
            if (null != dropOffCardInfo) {
                final ContentAndColor cardTop = dropOffCardInfo.cardTop;
                if (null != cardTop) {
                    params.put("card_top_text", cardTop.content);
                }

                final ContentAndColor cardBottom = dropOffCardInfo.cardBottom;
                if (null != cardBottom) {
                    params.put("card_bottom_text", cardBottom.content);
                }
            }
        }

        // From the end POI only its display name is sent, and only when it is non-null and valid.
        if (null != endPoi && endPoi.isValid()) {
            final RpcPoiBaseInfo baseInfo = endPoi.base_info;
            params.put("poi_display_name", baseInfo.displayname);
        }

        trackEvent("dropoff_confirm_button_ck", params);
    }

    /**
     * recSug is dereferenced without a null check, so callers must pass a non-null one. The map is
     * built for any addressType, but an event is sent only for 1 (from) or 2 (to).
     */
    public static void trackRecommendInput(AddressParam param, RpcRecSug recSug, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("searchid", recSug.search_id);
        params.put("searchname", recSug.search_name);
        if (null != param.currentAddress) {
            // The current location is sent as strings here, while POI coordinates elsewhere are
            // put as raw values.
            params.put("lng", String.valueOf(param.currentAddress.lng));
            params.put("lat", String.valueOf(param.currentAddress.lat));
        }
        // The query argument is stored under the resp_time key.
        params.put("resp_time", query);
        if (param.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromrecominput_ck", params);
        } else if (param.addressType == 2) {
            trackEvent("tone_p_x_adrs_torecominput_ck", params);
        }
    }

    /**
     * Same flow as trackRecommendInput, plus productid and query. The queryResultId argument goes
     * under resp_time. recSug must be non-null, and addressType values other than 1 and 2 send
     * nothing.
     */
    public static void trackQueryInput(AddressParam param, RpcRecSug recSug, String query, String
            queryResultId) {
        if (param == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        params.put("query", query);
        params.put("searchid", recSug.search_id);
        params.put("searchname", recSug.search_name);
        if (null != param.currentAddress) {
            params.put("lng", String.valueOf(param.currentAddress.lng));
            params.put("lat", String.valueOf(param.currentAddress.lat));
        }
        params.put("resp_time", queryResultId);
        if (param.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromqryinput_ck", params);
        } else if (param.addressType == 2) {
            trackEvent("tone_p_x_adrs_toqryinput_ck", params);
        }
    }

    /**
     * hasWord picks the suggestion-error event over the recommendation-error event. type must be
     * non-null because toString() is called on it.
     */
    public static void trackSearchError(AddressParam param, boolean hasWord, ErrorType type) {
        if (param == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type_od", addressTypeName(param.addressType));
        params.put("type_error", type.toString());
        trackEvent(hasWord ? "tone_p_sug_error" : "tone_p_rec_error", params);
    }

    /**
     * type_page is chosen by whether query is empty, but the query key carries queryResultId
     * rather than query.
     */
    public static void trackCityQueryInput(AddressParam param, String query, String queryResultId) {
        if (param == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type_od", addressTypeName(param.addressType));
        params.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        params.put("query", queryResultId);
        trackEvent("tone_p_x_adrs_cityqryinput_ck", params);
    }

    /**
     * Maps the numeric address type to a label. For example, 3 gives "home", 2 gives "dest", and
     * any unlisted value such as 0 or 5 falls through to "first_page".
     */
    public static String addressTypeName(int type) {
        if (type == 3) {
            return "home";
        } else if (type == 4) {
            return "company";
        } else if (type == 1) {
            return "origin";
        } else if (type == 2) {
            return "dest";
        }
        return "first_page";
    }

    /**
     * The tested string is an empty literal, so type_page is always "rec" here.
     */
    public static void trackCitySwitchFirstPage() { // tone_p_x_adrs_swtcity_ck
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", "first_page");
        params.put("type_page", TextUtils.isEmpty("") ? "rec" : "sug");
        trackEvent("tone_p_x_adrs_swtcity_ck", params);
    }

    /**
     * Same event as trackCitySwitchFirstPage, but type_od comes from param.addressType and
     * type_page from whether query is empty.
     */
    public static void trackCitySwitch(AddressParam param, String query) { // tone_p_x_adrs_swtcity_ck
        if (param == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type_od", addressTypeName(param.addressType));
        params.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        trackEvent("tone_p_x_adrs_swtcity_ck", params);
    }

    /**
     * Sends two events per call: a city list event chosen by currentQuery, and then
     * kf_sug_cityItem_ck. A null city just leaves out content and city_id.
     */
    public static void trackCitySugItem(AddressParam param, RpcCity city,
                                        String query, String currentQuery) {

        if (param == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        final UserInfo userInfo = param.getUserInfoCallback;
        if (null != userInfo) {
            final String phone = userInfo.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }

        }
        params.put("type_od", addressTypeName(param.addressType));
        params.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        if (null != city) {
            params.put("content", city.name);
            params.put("city_id", city.cityId);
        }

        // An empty currentQuery means the recommendation list was tapped. Otherwise the suggestion
        // list was tapped, and only that case adds the query key.
        if (TextUtils.isEmpty(currentQuery)) {//rec
            trackEvent("tone_p_x_adrs_cityreclst_ck", params);
        } else { //sug
            params.put("query", currentQuery);
            trackEvent("tone_p_x_adrs_citysuglst_ck", params);
        }

        // The second event uses a separate map holding the raw addressType integer, not the label
        // from addressTypeName.
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("type", param.addressType);
        extraMap.put("page", "sug");
        trackEvent("kf_sug_cityItem_ck", extraMap);
    }

    public static void trackClearQueryClick(AddressParam param) {// tone_p_x_adrs_toclearquery_ck
        if (param == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type_od", addressTypeName(param.addressType));
        trackEvent("tone_p_x_adrs_toclearquery_ck", params);
    }

    /**
     * Both param and rpcPoiBaseInfo must be non-null or nothing is sent. Otherwise up to two
     * events go out: a list-click event chosen by addressType and queryResultId, then
     * kf_sug_addrItem_ck.
     */
    public static void trackSugItemClick(AddressParam param, RpcPoiBaseInfo
            rpcPoiBaseInfo, String queryResultId, String rank, String rankSub,
                                         RpcRecSug.SearchInfo searchInfo) {

        if (param == null || rpcPoiBaseInfo == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        final UserInfo userInfo = param.getUserInfoCallback;
        if (null != userInfo) {
            final String phone = userInfo.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }

            // passenger_id is added whenever user info exists, even when phone was skipped for
            // being empty.
            params.put("passenger_id", userInfo.getUid());
        }
        params.put("content", rpcPoiBaseInfo.displayname);
        params.put("rank", rank);
        params.put("rank_sub", rankSub);
        params.put("uid", rpcPoiBaseInfo.poi_id);
        params.put("address", rpcPoiBaseInfo.address);
        params.put("poi_lng", rpcPoiBaseInfo.lng);
        params.put("poi_lat", rpcPoiBaseInfo.lat);
        if (null != param.currentAddress) {
            params.put("lng", String.valueOf(param.currentAddress.lng));
            params.put("lat", String.valueOf(param.currentAddress.lat));
        }

        params.put("srctag", rpcPoiBaseInfo.srctag);
        if (null != searchInfo) {
            params.put("searchid", searchInfo.search_id);
            params.put("searchname", searchInfo.search_name);
        }
        // Event choice: type 1 with an empty queryResultId gives fromrecomlst, and type 1 with a
        // non-empty one gives fromsuglst. Type 2 maps the same way to torecomlst and tosuglst. Any
        // other type sends no list event.
        if (param.addressType == 1) {
            if (TextUtils.isEmpty(queryResultId)) {
                trackEvent("tone_p_x_adrs_fromrecomlst_ck", params);
            } else {
                params.put("query", queryResultId);
                trackEvent("tone_p_x_sug_fromsuglst_ck", params);
            }

        } else if (param.addressType == 2) {
            if (TextUtils.isEmpty(queryResultId)) {
                trackEvent("tone_p_x_adrs_torecomlst_ck", params);
            } else {
                params.put("query", queryResultId);
                // Only the destination suggestion click carries tag_name, taken from the first
                // poi_tag entry and only when that name is non-empty.
                if (!FastFrameListUtils.isListEmpty(rpcPoiBaseInfo.poi_tag)) {
                    if (!TextUtils.isEmpty(rpcPoiBaseInfo.poi_tag.get(0).name)) {
                        params.put("tag_name", rpcPoiBaseInfo.poi_tag.get(0).name);
                    }
                }
                trackEvent("tone_p_x_sug_tosuglst_ck", params);
            }
        }

        // This event fires for every addressType, including those that sent no list event above.
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("type", param.addressType);
        extraMap.put("page", "sug");
        trackEvent("kf_sug_addrItem_ck", extraMap);
    }

    /**
     * poi must be non-null because buildPoiParams dereferences it. Only addressType 1 or 2 sends
     * an event.
     */
    public static void trackHomeAddressClick(AddressParam param, RpcCommonPoi poi) {
        if (param == null) {
            return;
        }
        HashMap<String, Object> params = buildPoiParams(poi);
        if (param.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromhmaddr_ck", params);
        } else if (param.addressType == 2) {
            trackEvent("tone_p_x_adrs_tohmaddr_ck", params);
        }
    }

    /**
     * Same flow as trackHomeAddressClick, with the work-address event names.
     */
    public static void trackWorkAddressClick(AddressParam param, RpcCommonPoi poi) {
        if (param == null) {
            return;
        }

        HashMap<String, Object> params = buildPoiParams(poi);
        if (param.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromwkaddr_ck", params);
        } else if (param.addressType == 2) {
            trackEvent("tone_p_x_adrs_towkaddr_ck", params);
        }
    }

    /**
     * An empty query marks a cancel from the recommendation page (adrs event names). A non-empty
     * query marks a cancel from the suggestion page (sug event names). Types other than 1 and 2
     * send nothing.
     */
    public static void trackAddressCancel(AddressParam param, String query) {
        // tone_p_x_sug_fromaddrcancl_ck

        if (param == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        final UserInfo userInfo = param.getUserInfoCallback;
        if (null != userInfo) {
            final String phone = userInfo.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }
        }
        if (param.addressType == 1) {
            if (TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_fromaddrcancl_ck", params);
            } else {
                trackEvent("tone_p_x_sug_fromaddrcancl_ck", params);
            }
        } else if (param.addressType == 2) {
            if (TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_toaddrcancl_ck", params);
            } else {
                trackEvent("tone_p_x_sug_toaddrcancl_ck", params);
            }
        }
    }

    /**
     * latLng is optional. When it is null, only the user fields, if any, go with
     * drop_off_rego_failed.
     */
    public static void trackDropOffRegoFailed(AddressParam addressParam,LatLng latLng) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        final UserInfo userInfo = addressParam.getUserInfoCallback;
        if (null != userInfo) {
            params.put("phone", userInfo.getPhone());
            params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
        }
        // The latitude and longitude are put as raw doubles, not converted to strings.
        if(latLng != null) {
            params.put("rego_lat", latLng.latitude);
            params.put("rego_lng ", latLng.longitude);
        }
        trackEvent("drop_off_rego_failed", params);
    }

    /**
     * desc is stored as given, including null, since HashMap accepts null values.
     */
    public static void trackDropoffUpSideSwitch(AddressParam addressParam, String desc) {

        if (null == addressParam) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        final UserInfo userInfo = addressParam.getUserInfoCallback;
        if (null != userInfo) {
            params.put("phone", userInfo.getPhone());
            params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
        }
        params.put("dropoff_up_side_desc", desc);
        trackEvent("dropoff_up_side_sw", params);
    }

    /**
     * Same pattern as trackDestinationSwitch, but the false case adds no query key.
     */
    public static void trackDropoffConfirmSwitch(AddressParam addressParam, boolean
            openOrOpen) { //是： pas_dropoff_confirm_sw 否： pas_dropoff_confirm_quit

        if (null == addressParam) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        final UserInfo userInfo = addressParam.getUserInfoCallback;
        if (null != userInfo) {
            params.put("phone", userInfo.getPhone());
            params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
        }

        trackEvent(openOrOpen ? "pas_dropoff_confirm_sw" : "pas_dropoff_confirm_quit", params);
    }

    /**
     * type is the raw addressType integer. page is always "sug".
     */
    public static void trackSugPageSwitch(AddressParam param) {  // kf_sug_pg_sw
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", param.addressType);
        params.put("page", "sug");
        trackEvent("kf_sug_pg_sw", params);
    }

    /**
     * entrance encodes the address type as 0 for type 1, 1 for type 2, and -1 for anything else.
     */
    public static void trackFavoritePoiClick(PoiSelectParam param) { // map_pt_sug_favoritepoi_ck
        if (param == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", param.productid);
        int type = -1;
        if (param.addressType == 1) {
            type = 0;
        } else if (param.addressType == 2) {
            type = 1;
        }
        params.put("entrance", type);
        trackEvent("map_pt_sug_favoritepoi_ck", params);
    }

    /**
     * Every event in this class reaches Omega through this one call, so params may be null (from
     * trackSimpleEvent) or a map with null values.
     */
    public static void trackEvent(String eventName, Map<String, Object> params) {
        Omega.trackEvent(eventName, params);
    }

    /**
     * poi must be non-null. The returned map is newly created for each call, so callers may add
     * keys to it without affecting other calls.
     */
    public static HashMap<String, Object> buildPoiParams(RpcCommonPoi poi) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", poi.poi_id);
        params.put("content", poi.displayName);
        params.put("address", poi.address);
        params.put("poi_lng", poi.longitude);
        params.put("poi_lat", poi.latitude);
        return params;
    }

    /**
     * 乘客上报类型选择信息
     *
     * @param reportType 上报类型
     */
    public static void trackReportTypeChoose(int reportType) {
        // The map is sized for its single entry.
        Map<String, Object> params = new HashMap<>(1);
        params.put("report_type", reportType);
        trackEvent("choose_report_type", params);
    }

    /**
     * SUG页上报按钮展示
     *
     * @param buttonType 按钮类型
     */
    public static void trackReportSugSwitch(int buttonType) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_type", buttonType);
        trackEvent("map_report_SUG_sw", params);
    }

    /**
     * SUG页上报按钮点击
     */
    public static void trackReportSugClick(int buttonType) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_type", buttonType);
        trackEvent("map_report_SUG_ck", params);
    }

    /**
     * Null IDs are replaced with empty strings, so both keys are always present with non-null
     * values.
     */
    public static void trackReportEntranceSwitch(@Nullable String passengerId, @Nullable String searchId,
                                                 int locationType, int pageType) {
        passengerId = passengerId == null ? "" : passengerId;
        searchId = searchId == null ? "" : searchId;
        Map<String, Object> params = new HashMap<>();
        params.put("passenger_id", passengerId);
        params.put("search_id", searchId);
        params.put("location_type", locationType);
        params.put("page_type", pageType);
        trackEvent("map_kf_poi_report_entrance_sw", params);
    }

    /**
     * Same payload as trackReportEntranceSwitch, sent as the click event instead of the show
     * event.
     */
    public static void trackReportEntranceClick(@Nullable String passengerId, @Nullable String searchId,
                                                 int locationType, int pageType) {
        passengerId = passengerId == null ? "" : passengerId;
        searchId = searchId == null ? "" : searchId;
        Map<String, Object> params = new HashMap<>();
        params.put("passenger_id", passengerId);
        params.put("search_id", searchId);
        params.put("location_type", locationType);
        params.put("page_type", pageType);
        trackEvent("map_kf_poi_report_entrance_ck", params);
    }
}
