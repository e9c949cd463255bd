/*
 * Builds analytics payloads for a drop-off point map page and sends each one through
 * Omega.trackEvent under a fixed event name. Every tracking function allocates its own HashMap,
 * fills in the user id from the param's user info callback, replaces null arguments with empty
 * strings, and fires exactly one event. The only shared data are two page-type constants, exposed
 * to Java through static getters, so the functions can be called in any order and keep no state
 * between calls.
 */
package app.alledex

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

class DropoffMapTrack {

    companion object {
        /**
         * Values passed as dropoffMapPageType to trackPoiClick and trackDropoffConfirm; 2 is the
         * tap-to-select mode.
         */
        const val DROPOFF_MAP_PAGE_TYPE_POINT = 2 //点选
        /**
         * 3 is the drag-to-select mode.
         */
        const val DROPOFF_MAP_PAGE_TYPE_DRAG = 3 // 拖拽

        /**
         * 下车点地图页曝光
         */
        fun trackPageEnter(param: PoiSelectParam<*, *>) {
            // A new map per call means no key from one event can carry over into another.
            val omegaMap = HashMap<String, Any>()
            // The safe-call chain yields an empty string when either the callback or its uid is
            // null, so the value is never null.
            omegaMap["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_en", omegaMap)
        }

        /**
         * 提示条点击
         */
        fun trackTipsBarClick(param: PoiSelectParam<*, *>, searchId: String?) {
            val omegaMap = HashMap<String, Any>()
            // Only address types 1, 2 and 5 set page_id; any other type leaves the key out of the
            // map entirely rather than sending an empty value.
            when (param.addressType) {
                1 -> omegaMap["page_id"] = "indvpickup"
                2 -> omegaMap["page_id"] = "indvdestination"
                5 -> omegaMap["page_id"] = "waypoint"
            }
            omegaMap["entrance_page_id"] = param.entrancePageId ?: ""
            omegaMap["passager_id"] = param.getUserInfoCallback?.uid ?: ""
            omegaMap["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_sug_tipsbar_ck", omegaMap)
        }

        /**
         * 下车点地图页 poi 点击
         */
        fun trackPoiClick(param: PoiSelectParam<*, *>, dropoffMapPageType: Int, clickType: Int, poiId: String?, poiName: String?, query: String?, searchId: String?) {
            val omegaMap = HashMap<String, Any>()
            omegaMap["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            // Sent as an Int, not a String, so the payload keeps the numeric constant as given.
            omegaMap["dropoff_map_page_type"] = dropoffMapPageType
            omegaMap["click_type"] = clickType
            omegaMap["poi_id"] = poiId ?: ""
            omegaMap["poi_name"] = poiName ?: ""
            omegaMap["query"] = query ?: ""
            omegaMap["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_poi_ck", omegaMap)
        }

        /**
         * 下车点地图页停留时长（秒）
         */
        fun trackPageDuration(param: PoiSelectParam<*, *>?, pubPageDuration: Long) {
            val omegaMap = HashMap<String, Any>()
            // Unlike the other functions, param itself may be null here; a null param also
            // produces an empty passenger_id.
            omegaMap["passenger_id"] = param?.getUserInfoCallback?.uid ?: ""
            // Dividing by a Float literal turns the milliseconds into fractional seconds, for
            // example 2500 becomes 2.5 rather than 2.
            omegaMap["pub_page_duration"] = pubPageDuration / 1000f
            Omega.trackEvent("map_wyc_select_dropoff_map_page_ex", omegaMap)
        }

        /**
         * 下车点地图页下车点发生变更
         */
        fun trackDropoffMove(
            param: PoiSelectParam<*, *>,
            pinCurrentDropoffId: String?,
            pinCurrentDropoffName: String?,
            currentCardOptNum: String?,
            moveReason: String?,
            absorbType: String?,
            searchId: String?
        ) {
            val omegaMap = HashMap<String, Any>()
            omegaMap["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            omegaMap["caller_id"] = param.callerId ?: ""
            omegaMap["pin_current_dropoff_id"] = pinCurrentDropoffId ?: ""
            omegaMap["pin_current_dropoff_name"] = pinCurrentDropoffName ?: ""
            omegaMap["current_card_opt_num"] = currentCardOptNum ?: ""
            omegaMap["move_reason"] = moveReason ?: ""
            omegaMap["absorb_type"] = absorbType ?: ""
            omegaMap["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_move_ck", omegaMap)
        }

        /**
         * 下车点地图页点击确认
         */
        fun trackDropoffConfirm(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType: Int,
            poiId: String?,
            poiName: String?,
            dropoffId: String,
            dropoffName: String,
            searchId: String?
        ) {
            val omegaMap = HashMap<String, Any>()
            omegaMap["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            omegaMap["dropoff_map_page_type"] = dropoffMapPageType
            omegaMap["poi_id"] = poiId ?: ""
            omegaMap["poi_name"] = poiName ?: ""
            // dropoffId and dropoffName are non-null parameters, so they are stored directly
            // without an empty-string fallback.
            omegaMap["dropoff_id"] = dropoffId
            omegaMap["dropoff_name"] = dropoffName
            omegaMap["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_confirm_ck", omegaMap)
        }

        @JvmStatic
        fun getDropoffMapPageTypePoint(): Int {
            return DROPOFF_MAP_PAGE_TYPE_POINT
        }

        @JvmStatic
        fun getDropoffMapPageTypeDrag(): Int {
            return DROPOFF_MAP_PAGE_TYPE_DRAG
        }

        /**
         * 提示条展示埋点
         */
        fun trackTipsBarSwitch(param: PoiSelectParam<*, *>, searchId: String?, isHaveSearchButton: Boolean) {
            val omegaMap = HashMap<String, Any>()
            // Uses the same address-type mapping as trackTipsBarClick, so unlisted types again
            // omit page_id.
            when (param.addressType) {
                1 -> omegaMap["page_id"] = "indvpickup"
                2 -> omegaMap["page_id"] = "indvdestination"
                5 -> omegaMap["page_id"] = "waypoint"
            }
            omegaMap["entrance_page_id"] = param.entrancePageId ?: ""
            omegaMap["passager_id"] = param.getUserInfoCallback?.uid ?: ""
            // The Boolean is sent as 1 or 0 instead of true or false.
            omegaMap["is_have_search_button"] = if (isHaveSearchButton) 1 else 0
            omegaMap["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_sug_tipsbar_sw", omegaMap)
        }
    }
}
