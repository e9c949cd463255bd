/*
 * Builds and sends analytics events for the driver app by handing an event id and an optional
 * parameter map to the shared AnalyticsTracker instance. Reports without data call trackEvent, and
 * the rest build a new HashMap from their arguments and call trackEventWithParams. A few reports
 * also pull fields from the current order at the moment they run: getCurrentOrderInfo asks
 * OrderServingClient for the order, and getCurrentPageName maps OrderCache's current order status
 * to a page label. Every member is static and nothing is kept between calls, so reports can be
 * made in any order.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.AnalyticsTracker;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashMap;
import java.util.Map;

public final class TrackEventUtil {

    /**
     * Prepended to every event id in this class except the privacy report, so "launch_sw" is sent
     * as "hh_launch_sw".
     */
    public static final String EVENT_ID_PREFIX = "hh_";

    /**
     * Interface fields are implicitly public static final, so callers read these as
     * CancelEntryType.MAIN_CANCEL (1) and CancelEntryType.ORDER_DETAIL (2) without any instance.
     */
    public interface CancelEntryType {
        int MAIN_CANCEL = 1;
        int ORDER_DETAIL = 2;
    }

    /**
     * The tracker singleton is fetched again on every call rather than held in a field, so each
     * report goes to whatever instance getInstance returns at that moment.
     */
    public static void reportLaunchShow() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "launch_sw");
    }

    public static void reportSecClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sec_ck");
    }

    public static void reportHomePersonalClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_personal_ck");
    }

    public static void reportMainContainerLoadSuccessShow() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "main_container_load_success_sw");
    }

    public static void reportSidebarItemClick(final String itemId) {
        // HashMap accepts null values, so a null itemId is stored under item_id rather than
        // rejected here.
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "sidebar_item_ck", params);
    }

    public static void reportSidebarPhoneClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_phone_ck");
    }

    public static void reportSidebarSettingClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_setting_ck");
    }

    public static void reportSerialOrderCardShow(int pullType) {
        HashMap<String, Object> params = new HashMap<>();
        // getCurrentOrderInfo is called once for the null test and again to read mOrderId, so each
        // call makes its own lookup; when the first lookup returns null, order_id is sent as "".
        String orderId = getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "";
        params.put("order_id", orderId);
        // pullType is boxed and sent unchanged as an Integer.
        params.put("pull_type", pullType);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "serial_order_card_sw", params);
    }

    public static void reportSerialOrderCardCancel(int pullType) {
        HashMap<String, Object> params = new HashMap<>();
        // Same order id lookup and pull_type field as reportSerialOrderCardShow; only the event id
        // differs.
        String orderId = getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "";
        params.put("order_id", orderId);
        params.put("pull_type", pullType);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "serial_order_card_cancel_ck", params);
    }

    public static void reportSerialOrderCardConfirm(int pullType) {
        HashMap<String, Object> params = new HashMap<>();
        String orderId = getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "";
        params.put("order_id", orderId);
        params.put("pull_type", pullType);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "serial_order_card_confirm_ck", params);
    }

    public static void reportSerialOrderNextCardShow() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "serial_order_nextorder_card_sw");
    }

    public static void reportSerialOrderNextCardClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "serial_order_nextorder_card_ck");
    }

    /**
     * Delegates with null extras, so only method and code are sent.
     */
    public static void reportServiceRequestResult(String method, String code) {
        reportServiceRequestResultWithExtras(method, code, null);
    }

    public static void reportServiceRequestResultWithExtras(String method, String code
            , Map<String, Object> extras) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", method);
        // A code that TextUtil.isEmpty reports as empty is replaced by the string "-1":
        // reportServiceRequestResult("login", "") sends {method=login, code=-1}, while code "200"
        // is sent as "200".
        params.put("code", TextUtil.isEmpty(code) ? "-1" : code);
        // Extras are merged after method and code, so an extras entry keyed "method" or "code"
        // replaces the value set above; null extras are skipped.
        if (extras != null) {
            params.putAll(extras);
        }
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "driver_common_service_request_result_en", params);
    }

    public static void reportDriPageShowDefault(String page) {
        // Passes null extras, so the event carries only the page key.
        reportDriPageShow(page, null);
    }

    public static void reportDriPageShow(String page, Map<String, Object> extras) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // As with the request-result report, extras are copied after page, so an extras entry
        // named "page" overrides the argument.
        if (extras != null) {
            params.putAll(extras);
        }
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "dri_pg_sw", params);
    }

    public static void reportHomeDashboardIconClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_dashboard_icon_ck");
    }

    public static void reportHomeMsgClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_msg_ck");
    }

    /**
     * order_status is always put here, even for -1; compare reportOrderInfoImClick, which leaves
     * the key out for -1.
     */
    public static void reportPhoneClick(String page, String orderId, String travelId,
                                        int orderState) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("order_id", orderId);
        params.put("travel_id", travelId);
        params.put("order_status", orderState);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "phone_ck", params);
    }

    /**
     * Same four keys as reportPhoneClick; only the event id differs.
     */
    public static void reportImClick(String page, String orderId, String travelId, int orderState) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("order_id", orderId);
        params.put("travel_id", travelId);
        params.put("order_status", orderState);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "im_ck", params);
    }

    /**
     * from is sent as an int, and txt and subTxt go through as given, including null.
     */
    public static void reportCancelOrderPageShow(int from, String txt, String subTxt) {
        Map<String, Object> params = new HashMap<>();
        params.put("from", from);
        params.put("txt", txt);
        params.put("sub_txt", subTxt);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "cancel_order_pg_sw", params);
    }

    public static void reportCancelOrderRuleClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_rule_ck");
    }

    public static void reportCancelOrderErrorTxtClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_txt_ck");
    }

    public static void reportCancelOrderErrorBtClick(String btTxt) {
        Map<String, Object> params = new HashMap<>();
        params.put("bt_txt", btTxt);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "cancel_order_error_bt_ck", params);
    }

    public static void reportCancelOrderQuestionClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_question_ck");
    }

    public static void reportCancelOrderErrorPopShow() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_pop_sw");
    }

    public static void reportHomePrivacyPopupShow(String title) {
        Map<String, Object> params = new HashMap<>();
        // All three home privacy popup reports write this same fixed popup_type value, so only
        // title and the clicked link or button text differ between them.
        params.put("popup_type", "首次授权申请");
        params.put("title", title);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_privacy_popup_sw", params);
    }

    public static void reportHomePrivacyPopupLinkClick(String title, String linkText) {
        Map<String, Object> params = new HashMap<>();
        params.put("popup_type", "首次授权申请");
        params.put("title", title);
        params.put("link_txt", linkText);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_privacy_popup_link_ck", params);
    }

    public static void reportHomePrivacyPopupBtClick(String title, String btnText) {
        Map<String, Object> params = new HashMap<>();
        params.put("popup_type", "首次授权申请");
        params.put("title", title);
        params.put("bt_txt", btnText);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_privacy_popup_bt_ck", params);
    }

    /**
     * Show and click reports for app rights use identical keys, so the pair differs only in event
     * id.
     */
    public static void reportPersonalInfoAppRightsShow(String itemName, String btTxt) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_name", itemName);
        params.put("bt_txt", btTxt);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "personal_info_app_rights_sw", params);
    }

    public static void reportPersonalInfoAppRightsClick(String itemName, String btTxt) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_name", itemName);
        params.put("bt_txt", btTxt);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "personal_info_app_rights_ck", params);
    }

    /**
     * 司机端IM首页会话条目总曝光
     *
     * @param page             页面id
     * @param statisticsContent 业务
     */
    public static void reportMsgItemShow(final String page, final String statisticsContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("statistics_content", statisticsContent);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "msg_item_sw", params);
    }


    /**
     * 司机端IM首页会话条目总点击
     *
     * @param page             页面id
     * @param statisticsContent 业务
     */
    public static void reportMsgItemClick(final String page, final String statisticsContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("statistics_content", statisticsContent);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "msg_item_ck", params);
    }


    /**
     * TRIP_END_LOGIC_VERSION_OLD is declared further down; a static constant can be used in a
     * method body before its declaration.
     */
    public static void reportHomeOnlineOld(String page) {
        reportHomeOnlineClick(page, TRIP_END_LOGIC_VERSION_OLD);
    }

    public static void reportHomeOnlineClick(String page, String logicVersion) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // logic_version is attached only when isTripEndOrCancelPage accepts the page:
        // reportHomeOnlineOld("trip_end") sends {page=trip_end, logic_version=old}, while page
        // "home" sends just {page=home} and the logicVersion argument is dropped.
        if (isTripEndOrCancelPage(page)) {
            params.put("logic_version", logicVersion);
        }
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_online_ck", params);
    }

    public static void reportHomeOfflineOld(String page) {
        reportHomeOfflineClick(page, TRIP_END_LOGIC_VERSION_OLD);
    }

    public static void reportHomeOfflineClick(String page, String logicVersion) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Same page-gated logic_version rule as reportHomeOnlineClick, under the offline event id.
        if (isTripEndOrCancelPage(page)) {
            params.put("logic_version", logicVersion);
        }
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_offline_ck", params);
    }

    /**
     * 首页icon总曝光
     *
     * @param content icon文案
     */

    public static void reportHomeIconShow(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("icon_txt", content);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_icon_sw", params);
    }

    /**
     * Uses the same icon_txt key as reportHomeIconShow, so a show and a click of one icon carry
     * the same value.
     */
    public static void reportHomeIconClick(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("icon_txt", content);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_icon_ck", params);
    }

    public static void reportHomeHotmapShow() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_hotmap_sw");
    }

    public static void reportHomeHotmapClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_hotmap_ck");
    }

    public static void reportHomeScanIconClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_ck");
    }

    public static void reportHomeScanIconShow() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_sw");
    }

    /**
     * Values for the logicVersion argument of the online and offline click reports; the two Old
     * wrappers pass the first of these.
     */
    public static final String TRIP_END_LOGIC_VERSION_OLD = "old";
    public static final String TRIP_END_LOGIC_VERSION_NEW = "new";

    public static void reportOrderInfoImClick(String page, String oid, String travelId, int orderStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("order_id", oid);
        params.put("travel_id", travelId);
        // -1 is treated as no status: the order_status key is omitted entirely instead of being
        // sent as -1, so reportOrderInfoImClick("p", "o", "t", -1) sends only page, order_id and
        // travel_id.
        if (orderStatus != -1) {
            params.put("order_status", orderStatus);
        }
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_im_ck", params);
    }

    public static void reportPickupMoreClick(String page, String oid, String travelId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("order_id", oid);
        params.put("travel_id", travelId);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "pickup_more_bt_ck", params);
    }

    /**
     * The order info popup show, cancel and confirm reports share the order_id and title keys and
     * differ only in event id.
     */
    public static void reportOrderInfoPopupShow(String title, String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", oid);
        params.put("title", title);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_popup_sw", params);
    }

    public static void reportOrderInfoPopupCancelClick(String title, String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", oid);
        params.put("title", title);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_popup_cancel_ck", params);
    }

    public static void reportOrderInfoPopupConfirmClick(String title, String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", oid);
        params.put("title", title);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_popup_confirm_ck", params);
    }

    /**
     * Sends just order_id, with no title, unlike the popup reports above.
     */
    public static void reportOrderInfoCancelClick(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", oid);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_cancel_ck", params);
    }

    /**
     * 行程步骤页滑动
     */

    public static void reportTripStepSlide(final String page,final String slide_id,String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("slide_id", slide_id);
        params.put("order_id", oid);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "trip_step_sd", params);
    }

    /**
     * Exact, case-sensitive match against "trip_end" and "trip_cancel"; equals is called on the
     * literal, so a null page yields false instead of throwing.
     */
    public static boolean isTripEndOrCancelPage(String page) {
        return "trip_end".equals(page) || "trip_cancel".equals(page);
    }

    /**
     * log_data entries are copied after page, so a log_data entry keyed "page" overrides the
     * argument; a null map sends only page. The close and click reports below follow the same
     * rule.
     */
    public static void reportMktResourceShow(final String page, final Map<String, Object> log_data) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (log_data != null) {
            params.putAll(log_data);
        }
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "mkt_resource_sw", params);
    }

    /**
     * Unlike the other marketing resource reports this one has no page key; failure_reason goes
     * through as an int, and log_data may override either fixed key.
     */
    public static void reportMktResourceFailShow(final String resName, final int reason, final Map<String, Object> log_data) {
        Map<String, Object> params = new HashMap<>();
        params.put("resource_name", resName);
        params.put("failure_reason", reason);
        if (log_data != null) {
            params.putAll(log_data);
        }
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "mkt_resource_fail_sw", params);
    }

    public static void reportMktResourceClose(final String page, final Map<String, Object> log_data) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (log_data != null) {
            params.putAll(log_data);
        }
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "mkt_resource_close", params);
    }

    public static void reportMktResourceClick(final String page, final Map<String, Object> log_data) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (log_data != null) {
            params.putAll(log_data);
        }
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "mkt_resource_ck", params);
    }

    public static void reportD2pIconShow(String activityType) {
        Map<String, Object> params = new HashMap<>();
        // page comes from getCurrentPageName, so it is "" when there is no current order or its
        // status is not 1, 2 or 4.
        params.put("page", getCurrentPageName());
        // An activityType that TextUtil.isEmpty reports as empty is sent as "", so act_type always
        // has a string value.
        params.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_icon_sw", params);
    }

    public static void reportD2pIconClick(String activityType) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", getCurrentPageName());
        params.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_icon_ck", params);
    }

    /**
     * The auto popup reports send only act_type, without the page field that the icon and QR
     * invite reports add.
     */
    public static void reportD2pAutoPopupShow(String activityType) {
        Map<String, Object> params = new HashMap<>();
        params.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_auto_popup_sw", params);
    }

    public static void reportD2pAutoPopupClick(String activityType) {
        Map<String, Object> params = new HashMap<>();
        params.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_auto_popup_ck", params);
    }

    public static void reportD2pQrInvitePopupClick(String activityType) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", getCurrentPageName());
        params.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_qrinvite_popup_ck", params);
    }

    /**
     * Maps the current order's status to a Chinese page label: 1, 2 and 4 each have their own
     * label. Any other status, or no current order in OrderCache, leaves the result as "". The
     * order is read once for the null test and again for the status.
     */
    public static String getCurrentPageName() {
        String result = "";

        if (OrderCache.getInstance().getCurrentOrder() != null) {
            switch (OrderCache.getInstance().getCurrentOrder().getStatus()) {
                case 1:
                    result = "接驾页";
                    break;
                case 2:
                    result = "等待乘客页";
                    break;
                case 4:
                    result = "送驾页";
                    break;
            }

        }
        return result;
    }

    public static void reportBeforeCancelPopupShow(boolean isReward, int isNewVersion, String oid) {
        Map<String, Object> params = new HashMap<>();
        // is_reward is sent as 1 or 0 rather than a boolean, while isNewVersion is already an int
        // and passes through unchanged.
        params.put("is_reward", isReward ? 1 : 0);
        params.put("is_new_version", isNewVersion);
        params.put("order_id", oid);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "before_cancel_pg_sw", params);
    }

    /**
     * The click variant adds bt_txt but carries no order_id, unlike the show report above.
     */
    public static void reportBeforeCancelPopupClick(boolean isReward, String btTxt, int isNewVersion) {
        Map<String, Object> params = new HashMap<>();
        params.put("is_reward", isReward ? 1 : 0);
        params.put("bt_txt", btTxt);
        params.put("is_new_version", isNewVersion);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "before_cancel_pg_bt_ck", params);
    }

    public static void reportBeforeCancelRuleClick() {
        AnalyticsTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "before_cancel_pg_rule_ck");
    }

    /**
     * The event id is used as given without EVENT_ID_PREFIX, and methodStack is a camelCase key,
     * unlike the snake_case keys used elsewhere.
     */
    public static void reportPrivacyReport(String keyword, String methodStack, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("report", keyword);
        params.put("methodStack", methodStack);
        params.put("value", value);
        AnalyticsTracker.getInstance().trackEventWithParams("tech_kf_privacy_report", params);
    }

    public static NOrderInfo getCurrentOrderInfo(){
        // The new NOrderInfo is returned only if getCurrentOrder throws, after the exception is
        // printed and swallowed. Otherwise whatever getCurrentOrder returns, including null, is
        // passed back, which is why callers still test the result for null.
        NOrderInfo orderInfo = new NOrderInfo();
        try {
            orderInfo = OrderServingClient.getCurrentOrder();

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return orderInfo;
    }
    /**
     * 上报首页奖励卡片的总曝光
     * */
    public static void reportHomeRewardCardShow(String actId) {
        // Both home reward reports send the activity id under activity_id and nothing else.
        Map<String,Object> params = new HashMap<>();
        params.put("activity_id",actId);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_reward_card_sw", params);
    }

    /**
     * 上报首页奖励卡片列表条目的总点击
     * */
    public static void reportHomeRewardItemClick(String actId) {
        Map<String,Object> params = new HashMap<>();
        params.put("activity_id",actId);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_rewarditem_ck", params);
    }

    /**
     * The change-destination popup show, agree and reject reports each send only order_id and
     * differ in event id.
     */
    public static void reportTripChangeDestPopupShow(String oid) {
        Map<String,Object> params = new HashMap<>();
        params.put("order_id", oid);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "trip_changedest_popup_sw", params);
    }

    public static void reportTripChangeDestPopupAgreeClick(String oid) {
        Map<String,Object> params = new HashMap<>();
        params.put("order_id", oid);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "trip_changedest_popup_agree_ck", params);
    }

    public static void reportTripChangeDestPopupRejectClick(String oid) {
        Map<String,Object> params = new HashMap<>();
        params.put("order_id", oid);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "trip_changedest_popup_reject_ck", params);
    }

    /**
     * code here is the raw int errno, whereas reportServiceRequestResultWithExtras sends code as a
     * string with "-1" for empty; the prefix is still added, giving
     * "hh_tech_android_serving_req_resp_ck".
     */
    public static void reportServingRequestResponse(String src, String endUrl, int errno){
        Map<String,Object> params = new HashMap<>();
        params.put("method", src);
        params.put("target", endUrl);
        params.put("code", errno);
        AnalyticsTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX +"tech_android_serving_req_resp_ck", params);
    }
}
