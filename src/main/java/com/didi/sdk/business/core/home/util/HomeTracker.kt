/*
 * Builds analytics events for the driver home screen and sends each one through the
 * AnalyticsTracker singleton; the object holds no state beyond constants. Each tracking method
 * puts its arguments into a parameter map and calls trackEvent once, with the event name formed as
 * "hh_" plus a fixed suffix. The maps treat null in two ways: the mapOf-based methods send a key
 * with a null value, while the message methods leave the key out. The marketing-resource methods
 * merge a caller-supplied logData map in last. getPageName is the only non-tracking method: it
 * asks a fixed chain of providers in order and falls back to the constants.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService
import app.serving.ServingProxy
import ej.OrderDispatchService
import jj.OrderStatusService
import ri.HomeSideFragment

object HomeTracker {

    /**
     * Added to the front of every event name in this object, so "main_page_load_success_sw" is
     * sent as "hh_main_page_load_success_sw"; changing this value renames all events at once.
     */
    private const val EVENT_ID_PREFIX = "hh_"
    
    // 页面类型常量
    const val PAGE_TYPE_HOME = "home"
    /**
     * Returned by getPageName only after every provider has returned null and the fragment is a
     * HomeSideFragment.
     */
    const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"
    /**
     * Last fallback of getPageName; a null fragment that no provider names ends up here because
     * null is not a HomeSideFragment.
     */
    const val PAGE_TYPE_UNKNOWN = "unknown"
    
    // 位置常量
    const val POSITION_HOME_BAR = "home_bar"
    
    // 交互控件类型常量 (bt_type)
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1  // 关闭按钮
    /**
     * bt_type values sent by trackMktResourceClick; that method uses RESOURCE_BT_TYPE_BUTTON_CLOSE
     * (1) when the caller omits btType.
     */
    const val RESOURCE_BT_TYPE_X_CLOSE = 2  // X关闭


    fun trackMainPageLoadSuccess() {
        // Uses the trackEvent call without a parameter map; the string template resolves to
        // "hh_main_page_load_success_sw".
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}main_page_load_success_sw")
    }

    /**
     * 司机端首页 实时提醒点击
     */
    fun trackPredispatchButtonClick(driType: Int?,hasRight: Int?) {
        // mapOf keeps null entries, so a null driType or hasRight still sends "dri_type" or
        // "status" with a null value rather than dropping the key; the other mapOf-based methods
        // below behave the same way.
        val params = mapOf(
            "dri_type" to driType,
            "status" to hasRight
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_predispatch_bt_ck", params)
    }

    /**
     * 司机端首页 费用申诉卡片展现
     * @param txt 文案
     */
    fun trackFeeAppealCardSwitch(txt:String?) {
        // The nullable txt is sent as is, so a null text still produces the "txt" key.
        val params = mapOf(
            "txt" to txt
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_feeappeal_card_sw",params)
    }

    /**
     * 司机端首页 费用申诉卡片点击
     * @param txt 文案
     */
    fun trackFeeAppealCardClick(txt:String?) {
        val params = mapOf(
            "txt" to txt
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_feeappeal_card_ck",params)
    }
    /**
     * 司机端首页 点击回到个人页
     */
    fun trackHomePersonalClick() {
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_personal_ck")
    }

    /**
     *框架各模块json: 侧边栏item点击
     */
    @JvmStatic
    fun trackSidebarItemClick(itemId: String?) {
        // @JvmStatic exposes this as a static method, so Java callers can write
        // HomeTracker.trackSidebarItemClick without going through INSTANCE.
        val params = mapOf(
            "item_id" to itemId
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}sidebar_item_ck",params)
    }




    /**
     *框架各模块json: 首页 Banner 展现
     */
    fun trackHomeBannerSwitch(url:String?,index: Int) {
        // index is a non-null Int, so it is always present; only url can arrive as a null value.
        val params = mapOf(
            "url" to url,
            "index" to index
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_banner_sw", params)
    }

    /**
     *框架各模块json: 侧边栏页面切换
     */
    @JvmStatic
    fun trackSidebarPageSwitch(page: String?) {
        // The page string is passed through unchanged; it is not looked up through getPageName.
        val params = mapOf(
            "page" to page
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}sidebar_pg_sw",params)
    }

    /**
     *框架各模块json: 首页 Banner点击
     */
    fun trackHomeBannerClick(url:String?,index: Int) {
        val params = mapOf(
            "url" to url,
            "index" to index
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_banner_ck",params)
    }

    /**
     * 司机端首页 活动类资源切换
     */
    @JvmStatic
    fun trackMktResourceSwitch(logData: Map<String, Any?>?,title: String?,cityId :String?,uid:String?) {

        // The fixed keys go in first and logData is merged last, so a logData entry named "title",
        // "uid" or "city_id" overwrites the argument. For example, title "A" with logData
        // {"title": "B"} sends "B". A null or empty logData adds nothing.
        val params = mutableMapOf<String, Any?>().apply {
            put("title", title)
            put("uid", uid)
            put("city_id",cityId)
            logData?.takeIf { it.isNotEmpty() }?.let { putAll(it) }
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_sw", params)
    }


    /**
     * 司机端首页 活动类资源点击
     * @param btType 交互控件类型 1 为按钮 2 为X关闭
     */
    @JvmStatic
    fun trackMktResourceClick(
        logData: Map<String, Any?>?,
        title: String?,
        btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE,
    ) {
        // The merge order is the same as in trackMktResourceSwitch: logData can override "title"
        // and "bt_type". The default of 1 applies only when btType is omitted; an explicit null is
        // sent as a null "bt_type".
        val params = mutableMapOf<String, Any?>().apply {
            put("title", title)
            put("bt_type", btType)
            logData?.takeIf { it.isNotEmpty() }?.let { putAll(it) }
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_ck", params)
    }


    /**
     * 司机端首页 活动类资源失败曝光
     * @param resName 活动资源的 name
     * @param reason 失败原因
     * @param logData 额外上报的数据
     */
    fun trackMktResourceFail(resName: String,reason: Int, logData: Map<String, Any>?) {
        // No emptiness check is made here, but putAll of an empty map adds nothing. As in the
        // other resource methods, logData keys can replace "resource_name" and "failure_reason"
        // because they are merged last.
        val params = mutableMapOf<String, Any?>().apply {
            put("resource_name", resName)
            put("failure_reason", reason)
            logData?.let { putAll(it) }
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_fail_sw", params)
    }


    /**
     * 司机端首页  活动弹窗 曝光
     * @param isReward 是否有奖励
     */
    fun trackRedPacketPopupSwitch(isReward:Int) {
        // isReward is a non-null Int and is sent unchanged; the method does not limit it to
        // particular values.
        val params = mapOf(
            "is_reward" to isReward
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_red_packet_popup_sw", params)
    }




    /**
     * 司机端首页 右上角扫一扫图标展现
     */
    fun trackHomeScanIconSwitch() {
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_scan_icon_sw")
    }

    /**
     * 司机端首页 消息盒子按钮点击
     */
    fun trackHomeMsgClick() {
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_msg_ck")
    }

    /**
     * 司机端首页 一条消息曝光
     */
    fun trackMsgItemSwitch(page: String?, statisticsContent: String?, position:String?) {
        // Each key is added only when its argument is non-null, so a null page, content or
        // position is left out of the event entirely instead of being sent as a null value as in
        // the mapOf-based methods.
        val params = mutableMapOf<String, Any?>().apply {
            page?.let { put("page", it) }
            statisticsContent?.let { put("statistics_content", it) }
            position?.let { put("position", it) }
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_item_sw", params)
    }

    /**
     * 司机端首页 一条消息点击
     */
    fun trackMsgItemClick(page: String?, statisticsContent: String?, position:String?) {
        // Uses the same skip-null pattern as trackMsgItemSwitch; with all three arguments null,
        // the event is sent with an empty map.
        val params = mutableMapOf<String, Any?>().apply {
            page?.let { put("page", it) }
            statisticsContent?.let { put("statistics_content", it) }
            position?.let { put("position", it) }
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_item_ck", params)
    }

    // 重载：消息卡片点击（无 position）
    fun trackMsgItemClick(page: String?, statisticsContent: String?) {
        // Delegates with a null position, so the event it produces never carries a "position" key.
        trackMsgItemClick(page, statisticsContent, null)
    }

    /**
     * 司机端首页 一条消息的关闭按钮点击
     */
    fun trackMsgCloseClick(page: String?, statisticsContent: String?, position:String?) {
        // Follows the same skip-null rule as the item switch and click methods, but uses its own
        // event name, "msg_close_ck".
        val params = mutableMapOf<String, Any?>().apply {
            page?.let { put("page", it) }
            statisticsContent?.let { put("statistics_content", it) }
            position?.let { put("position", it) }
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_close_ck", params)
    }

    /**
     * 司机端首页 消息盒子按钮点击带 position
     */
    fun trackHomeMsgClick(page: String?, position:String?) {
        // This overload shares the "hh_home_msg_ck" event name with the no-argument
        // trackHomeMsgClick; it differs only by adding page and position when they are non-null,
        // so both calls count as the same event.
        val params = mutableMapOf<String, Any?>().apply {
            page?.let { put("page", it) }
            position?.let { put("position", it) }
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_msg_ck", params)
    }




    /**
     * 司机端首页 AI icon展现
     */
    fun trackAiIconSwitch() {
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}ai_icon_sw")
    }

    /**
     * 司机端首页 AI icon点击
     */
    fun trackAiIconClick() {
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}ai_icon_ck")
    }


    /**
     * 司机端首页 看板，数据卡片的点击
     * @param title 数据项名称
     */
    fun trackHomeDataItemClick(title:String) {
        // The title argument is sent under the key "data_item", not "title".
        val params = mapOf(
            "data_item" to title
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_dataitem_ck",params)
    }


    /**
     * 司机端首页 看板，上新标签的点击
     */
    fun trackHomeDashboardIconClick() {
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_dashboard_icon_ck")
    }


    /**
     * 司机端首页 看板，上新标签的曝光
     * @param dashboardName 看板名称
     */
    fun trackHomeDashboardIconSwitch(dashboardName: String) {
        val params = mapOf(
            "dashboard_name" to dashboardName
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_dashboard_icon_sw",params)
    }

    /**
     * 司机端首页 异常卡片展现
     * @param detectType 检测类型
     * @param errorType 错误类型
     * @param dispatchId
     * @param unfoldTitle 异常文案
     */

    fun trackHomeErrorCardSwitch(
        detectType:Int,
        errorType: Int,
        dispatchId: String,
        unfoldTitle:String) {
        val params = mutableMapOf<String, Any?>().apply {
            // "is_home" is always 1 for the switch event; trackHomeErrorCardClick does not send
            // this key.
            put("is_home", 1)
            put("detect_type", detectType)
            put("error_type", errorType)
            put("dispatch_id", dispatchId)
            put("title", unfoldTitle)
            // The online state is read at the moment of the call and mapped to 1 when online and 0
            // otherwise, so the value reflects the driver's status when the card is reported.
            put("dri_status", if (OnlineStateBusinessService.getInstance().isOnline) 1 else 0)
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_error_card_sw", params)
    }

    /**
     * 司机端首页 异常卡片点击
     * @param detectType 检测类型
     * @param errorType 错误类型
     * @param btnTxt 异常卡片展示的按钮文案
     * @param dispatchId
     * @param unfoldTitle 异常文案
     */

    fun trackHomeErrorCardClick(
        detectType:Int,
        errorType: Int,
        btnTxt:String,
        dispatchId: String,
        unfoldTitle:String) {
        val params = mutableMapOf<String, Any?>().apply {
            put("detect_type", detectType)
            put("error_type", errorType)
            put("bt_txt", btnTxt)
            put("dispatch_id", dispatchId)
            put("title", unfoldTitle)
            // The online state is read again at click time, so it can differ from the value sent
            // when the card was shown.
            put("dri_status", if (OnlineStateBusinessService.getInstance().isOnline) 1 else 0)
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_error_card_ck", params)
    }

    /**
     * 司机端首页  司机状态上线点击
     * @param page 当前页面
     *
     */
    fun trackHomeOnlineClick(page:String,isShowMkt: Int) {
        // Both values are non-null, so each click event always carries "page" and "is_show_mkt".
        val params = mapOf(
            "page" to page,
            "is_show_mkt" to isShowMkt
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_online_ck",params)
    }

    /**
     * 司机端首页  司机状态上线切换
     * @param page 当前页面
     *
     */
    fun trackHomeOnlineSwitch(page:String) {
        val params = mapOf(
            "page" to page
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_online_sw",params)
    }


    /**
     * 司机端首页  司机状态收车点击
     * @param page 当前页面
     *
     */
    fun trackHomeOfflineClick(page:String) {
        val params = mapOf(
            "page" to page
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_offline_ck"
            ,params)
    }


    /**
     * 司机端首页  司机状态收车切换
     * @param page 当前页面
     *
     */
    fun trackHomeOfflineSwitch(page:String) {
        val params = mapOf(
            "page" to page
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_offline_sw",params)
    }

    /**
     * 司机端首页  司机成长体系卡片展现
     * @param identity 司机身份值
     * @param isNewVersion 仅为 1 时上报
     */
    fun trackGrowupCardSwitch(identity:String?, isNewVersion:Int? = 0) {
        val params = mutableMapOf<String, Any?>().apply {
            // "is_new_version" is added only when the value is exactly 1. A value of 0 (the
            // default), null or any other number leaves the key out; for example, isNewVersion = 2
            // sends only "identity".
            isNewVersion?.let {
                if (it == 1) {put("is_new_version", it)}
            }
            // "identity" is put even when it is null, unlike the gated version key above.
            put("identity", identity)
        }
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_sw", params)
    }


    /**
     * 司机端首页  司机成长体系卡片标签点击
     * @param identity 司机身份值
     * @param tag 卡片标签
     */
    fun trackGrowupCardTagClick(identity:String?, tag:String?) {
        // Both nullable values are kept as null entries; the tag switch event below builds the
        // same map.
        val params = mapOf(
            "identity" to identity,
            "tag" to tag
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_tag_ck",params)

    }

    /**
     * 司机端首页  司机成长体系卡片标签展现
     * @param identity 司机身份值
     * @param tag 卡片标签
     */
    fun trackGrowupCardTagSwitch(identity:String?, tag:String?) {
        val params = mapOf(
            "identity" to identity,
            "tag" to tag
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_tag_sw",params)

    }

    /**
     * 司机端首页  司机成长体系卡片跳转详情点击
     * @param identity 司机身份值
     * @param openType 打开类型
     * @param isNewVersion 仅为 1 时上报
     */
    fun trackGrowupCardToDetailClick(identity:String?, openType: Int?, isNewVersion: Int? = 0) {
        // The version gate works as in trackGrowupCardSwitch. "identity" and "open_type" are
        // always present, possibly as null values.
        val params = mutableMapOf<String, Any?>().apply {
            isNewVersion?.let {
                if (it == 1) {
                    put("is_new_version", it)
                }
            }
            put("identity", identity)
            put("open_type", openType)
        }

        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_todetail_ck",params)

    }


    /**
     * 司机端首页  司机成长体系升级活动类任务点击
     * @param identity 司机身份值
     * @param openType 打开类型
     * @param isNewVersion 仅为 1 时上报
     */
    fun trackGrowupCardUpgradeClick(identity:String?, openType: Int?, isNewVersion: Int? = 0) {
        // This builds the same map as trackGrowupCardToDetailClick; only the event name differs.
        val params = mutableMapOf<String, Any?>().apply {
            isNewVersion?.let {
                if (it == 1) {
                    put("is_new_version", it)
                }
            }
            put("identity", identity)
            put("open_type", openType)
        }

        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_upgrade_task_ck",params)

    }
    

    /**
     * 司机端首页  司机查看成长体系消息点击
     * @param  title 消息标题
     */
    fun trackGrowupMsgClick(title:String?) {
        val params = mapOf(
            "title" to title
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_msg_ck",params)

    }


    /**
     * 司机端首页  司机查看成长体系消息曝光
     * @param  title 消息标题
     */
    fun trackGrowupMsgSwitch(title: String?) {
        val params = mapOf(
            "title" to title
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_msg_sw",params)

    }

    /**
     * 司机端首页  接大单底部按钮展现
     * @param  btTxt 底部按钮文案
     * @param  boomDate 龙卷风日期
     * @param  boomRange 龙卷风范围
     */
    fun trackBoomOrderBottomBtnSwitch(btTxt:String, boomDate: String, boomRange:String) {
        // All three strings are non-null parameters, so the switch and the matching click event
        // always carry "bt_txt", "boom_date" and "boom_range".
        val params = mapOf(
            "bt_txt" to btTxt,
            "boom_date" to boomDate,
            "boom_range" to boomRange
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_bottombt_sw",params)

    }




    /**
     * 司机端首页  点击全部领取活动
     * @param  actName 活动名称
     */
    fun trackRewardAllClick(actName:String?) {
        val params = mapOf(
            "act_name" to actName
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_rewardall_ck",params)

    }

    /**
     * 司机端首页 接大单按钮展现
     */
    fun trackChooseOrderSwitch() {
        // An explicit empty map is passed, so the event is sent with no parameters through the
        // two-argument trackEvent.
        val params = mapOf<String, Any?>()
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_choose_order_sw",params)
    }



    /**
     * 司机端首页 点击接大单按钮
     */
    fun trackChooseOrderClick() {
        val params = mapOf<String, Any?>()
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_choose_order_ck",params)
    }

    /**
     * 司机端首页  接大单底部按钮点击
     * @param  btTxt 底部按钮文案
     * @param  boomDate 龙卷风日期
     * @param  boomRange 龙卷风范围
     */
    fun trackBoomOrderBottomBtnClick(btTxt:String, boomDate: String, boomRange:String) {
        val params = mapOf(
            "bt_txt" to btTxt,
            "boom_date" to boomDate,
            "boom_range" to boomRange
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_bottombt_ck",params)

    }



    /**
     * 司机端首页  点击接大单上方龙卷风卡片
     * @param  rightName 龙卷风名称
     * @param  actId 龙卷风活动 ID
     * @param  boomDate 龙卷风日期
     * @param  boomRange 龙卷风范围
     */
    fun trackBoomOrderCardClick(
        rightName: String?,
        actId: String?,
        boomDate: String,
        boomRange: String
    ) {
        // rightName and actId may be null and are then sent as null values, while boomDate and
        // boomRange are always non-null.
        val params = mapOf(
            "right_name" to rightName,
            "act_id" to actId,
            "boom_date" to boomDate,
            "boom_range" to boomRange,
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_card_ck",params)

    }



    /**
     * 司机端首页  接大单上方龙卷风卡片展现
     * @param  rightName 龙卷风名称
     * @param  actId 龙卷风活动 ID
     * @param  boomDate 龙卷风日期
     * @param  boomRange 龙卷风范围
     */
    fun trackBoomOrderCardSwitch(
        rightName: String?,
        actId: String?,
        boomDate: String,
        boomRange: String
    ) {
        val params = mapOf(
            "right_name" to rightName,
            "act_id" to actId,
            "boom_date" to boomDate,
            "boom_range" to boomRange,
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_card_sw",params)

    }


    /**
     * 司机端首页  点击右上角扫一扫图标
     */
    fun trackHomeScanIconClick() {
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_scan_icon_ck")

    }



    /**
     * 司机端首页 底部信息展现
     */
    fun trackHomeBottomComSwitch(styleType: Int) {
        // styleType is sent unchanged under "style_type".
        val params = mapOf(
            "style_type" to styleType
        )

        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_bottom_com_sw",params)

    }

    /**
     * 司机端首页  点击接单筛选按钮
     */
    fun trackHomeOrderFilterClick() {
        // "page" is always the fixed PAGE_TYPE_HOME value and is not derived from the current
        // fragment.
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_orderfilter_ck",
            mapOf("page" to PAGE_TYPE_HOME))
    }



    /**
     * 获取当前 Fragment 的页面名称
     * 依次询问各业务的 provider，返回第一个非 null 的结果
     * @param fragment 当前 Fragment 实例
     * @return 页面名称，均无结果时侧边栏页面返回 "home_side_page"，其余返回 "unknown"
     */
    @JvmStatic
    fun getPageName(fragment: Fragment?, ): String? {
        // The providers are asked in a fixed order and the first non-null name is returned at
        // once, so later providers are not consulted. Moving a line changes which name wins when
        // two providers both recognise the same fragment.
        val broadOrderBusinessService = BroadOrderBusinessService.getInstance()
        broadOrderBusinessService.currentUser.getPageName(fragment)?.let { return it }

        // The serving callback is asked only after the broad-order provider has returned null.
        ServingProxy.getInstance().servingCallback.getPageName(fragment)?.let { return it }

        OrderStatusService.getInstance().currentUser.getPageName(fragment)?.let { return it }

        OrderSelectorBusinessService.getInstance().currentUser.getPageName(fragment)?.let { return it }

        OrderDispatchService.getInstance().currentUser.getPageName(fragment)?.let { return it }

        // The general PageNameProvider is asked after all the business-specific providers, so any
        // of those can take precedence over it.
        PageNameProvider.getInstance().getPageName(fragment)?.let { return it }

        // This type check runs only after every provider has returned null, so a provider that
        // names a HomeSideFragment overrides the "home_side_page" fallback.
        if (fragment is HomeSideFragment){
            return PAGE_TYPE_HOME_SIDE_PAGE
        }
        return PAGE_TYPE_UNKNOWN
    }


    /**
     * 司机端首页推送卡片曝光事件
     * @param title 消息标题
     */
    fun trackMsgPushSwitch(title: String?) {
        // The title is sent as is; a null title gives a null "title" value.
        val params = mapOf(
            "title" to title,
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_push_sw", params)
    }

    /**
     * 司机端首页推送卡片点击事件
     * @param title 消息标题
     */
    fun trackMsgPushClick(title: String?) {
        val params = mapOf(
            "title" to title,
        )
        AnalyticsTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_push_ck", params)
    }


    /**
     * 司机端首页红包/活动弹窗点击事件
     * @param isReward 是否有奖励
     * @param btTxt 按钮文案标题
     */
    fun trackRedPacketPopupClick(isReward: Int, btTxt: String) {
        // Both arguments are non-null, so every popup click event carries "is_reward" and
        // "bt_txt"; the matching switch event sends only "is_reward".
        val params = mapOf(
            "is_reward" to isReward,
            "bt_txt" to btTxt,
        )
        AnalyticsTracker.getInstance()
            .trackEvent("${EVENT_ID_PREFIX}home_red_packet_popup_ck", params)
    }



}
