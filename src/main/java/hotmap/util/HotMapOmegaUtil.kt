/*
 * Reports hot-map screen events to the analytics tracker, where each function sends one fixed
 * event name, and some also send a parameter map. Card show and card click both build their map
 * with buildRecommendParams, and the click adds the driver's online status. The object holds no
 * state, so its functions can be called in any order. Blank or missing fields are either left out
 * of the map or replaced with a default value.
 */
package hotmap.util

import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse
import com.didi.sdk.tools.utils.TextUtil
import utils.CollectionUtils

object HotMapOmegaUtil {
    const val PAGE_HOT_MAP = "hotmap"

    fun trackPageShow() {
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_pg_sw")
    }

    fun trackRecommendModuleShow() {
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_recommend_module_sw")
    }

    fun trackRecommendCardShow(recommend: RecommendListResponse.Recommend?) {
        val params = HashMap<String, Any?>()
        params.putAll(buildRecommendParams(recommend))
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_recommend_card_sw", params)
    }

    fun trackRecommendCardClick(recommend: RecommendListResponse.Recommend?) {
        val params = HashMap<String, Any?>()
        params.putAll(buildRecommendParams(recommend))
        // The status is read from the online-state service when the click happens: 1 if online,
        // otherwise 0.
        params["online_status"] = if (OnlineStateBusinessService.getInstance().isOnline) 1 else 0
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_recommend_card_ck", params)
    }

    fun trackRecommendGuideClick(recommendTags: List<RecommendTag>?) {
        // A null or empty tag list sends no event at all.
        if (CollectionUtils.isEmpty(recommendTags)) {
            return
        }
        val highlightTag = StringBuilder()
        // Blank names are skipped, and a comma follows each name that is not the last element of
        // the list, so tags ["A", "B"] give "A,B".
        recommendTags?.forEachIndexed { index, recommendTag ->
            if (!TextUtil.isBlank(recommendTag.name)) {
                highlightTag.append(recommendTag.name)
                if (index < recommendTags.size - 1) {
                    highlightTag.append(",")
                }
            }

        }

        val params = HashMap<String, Any>()
        // The event is still sent when every name is blank; hot_tag is then an empty string.
        params["hot_tag"] = highlightTag.toString()
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_recommend_poi_guide_ck", params)
    }

    fun trackRecommendPoiShow(poiNum: Int) {
        val params = HashMap<String, Any>()
        params["poi_num"] = poiNum
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_recommend_poi_sw", params)
    }

    fun trackGuideClick(dispCenter: XHotMapInfoResponse.XHotMapInfo.DispCenter?) {
        // A null dispCenter sends no event.
        if (dispCenter == null) {
            return
        }
        val params = HashMap<String, Any>()
        // Each of the three fields is sent as its own text, or as the string "0" when blank.
        params["is_red"] = if (TextUtil.isBlank(dispCenter.recType)) "0" else dispCenter.recType
        params["route"] =
            if (TextUtil.isBlank(dispCenter.distDesc)) "0" else dispCenter.distDesc
        params["time"] = if (TextUtil.isBlank(dispCenter.etaDesc)) "0" else dispCenter.etaDesc
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_guide_ck", params)
    }

    fun trackPopupShow() {
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_popup_sw")
    }

    fun trackPopupOnlyButtonClick() {
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_popup_onlybt_ck")
    }

    fun trackPopupBothButtonClick() {
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_popup_bothbt_ck")
    }

    fun trackPopupCloseClick(popupText: String?) {
        val params = HashMap<String, Any>()
        // Blank text is sent as an empty string rather than being left out.
        params["popup_txt"] = if (TextUtil.isBlank(popupText)) "" else popupText!!
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_confirm_popup_close_ck", params)
    }

    fun trackRefreshClick() {
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_refresh_ck")
    }

    fun trackBackClick() {
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_back_ck")
    }

    fun trackRoadStatusClick() {
        AnalyticsTracker.getInstance().onEvent("hh_hotmap_road_status_ck")
    }

    // Card params shared by show and click: hot tag, distance and the comma-joined feature tags.
    fun buildRecommendParams(recommend: RecommendListResponse.Recommend?): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        // hot_tag and distance are added only when present, so a null recommend yields an empty
        // map.
        if (!TextUtil.isBlank(recommend?.hotTag?.text)) {
            params["hot_tag"] = recommend?.hotTag?.text
        }
        if (recommend?.distance != null) {
            params["distance"] = recommend.distance
        }
        val popAreaName = StringBuilder()
        // The size is taken once from the full item list. The non-null assertion below runs only
        // inside forEachIndexed, which executes only when items is non-null, so size is set there.
        val size = recommend?.items?.size
        recommend?.items?.forEachIndexed { index, poiLabel ->
            if (!TextUtil.isBlank(poiLabel.name)) {
                popAreaName.append(poiLabel.name)
                if (index < size!! - 1) {
                    popAreaName.append(",")
                }
            }
        }

        // feature_tag is left out when no item has a non-blank name.
        if (!TextUtil.isBlank(popAreaName.toString())) {
            params["feature_tag"] = popAreaName.toString()
        }
        return params
    }
}
