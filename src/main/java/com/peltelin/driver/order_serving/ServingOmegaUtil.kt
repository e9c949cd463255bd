/*
 * Sends analytics events for the order-serving, trip-end, safety-card and cancel flows. Each
 * companion method either sends a bare event name or builds a parameter map and passes it with a
 * fixed event name to AnalyticsTracker.getInstance().track. Methods that send parameters build a
 * new map on every call and keep no state between calls, so callers can use them in any order.
 * Several read business id and car level from DriverInfo.getInstance() at the moment of the call.
 * Nullable inputs are handled in three ways: stored as null, left out of the map, or replaced by
 * an empty string when HtmlTextUtils.isBlank reports them blank.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.AnalyticsTracker
import com.peltelin.driver.util.HtmlTextUtils

/**
 * The class has no instance members, and every method lives in the companion object. Callers
 * therefore never need to create an instance.
 */
class ServingOmegaUtil {

    companion object {
        /**
         * Written under the "page" key by the methods below. Methods that take a page argument
         * accept any string, so these constants are not the only possible values.
         */
        const val PAGE_TYPE_ORDER_SERVING = "order_serving"
        const val PAGE_TYPE_ORDER_SERVING_BILL = "order_serving_bill"
        const val PAGE_TYPE_ORDER_SERVING_MORE = "order_serving_more"
        const val PAGE_TYPE_TRIP_CANCEL = "trip_cancel"
        const val PAGE_TYPE_TRIP_END = "trip_end"

        @JvmStatic
        fun trackMoreOrderClick(orderId: String?, travelId: String?) {
            // Both ids are put into the map even when null, so the keys are always present.
            // Business id and car level are read fresh on each call rather than cached.
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = PAGE_TYPE_ORDER_SERVING_MORE
            params["business_id"] = DriverInfo.getInstance().businessId
            params["order_id"] = orderId
            params["travel_id"] = travelId
            params["carlevel"] = DriverInfo.getInstance().getCarLevel()
            AnalyticsTracker.getInstance().track("hh_110_ck", params)
        }

        @JvmStatic
        fun trackMorePickupOrderClick(page: String, travelId: String?) {
            // Builds a read-only map. Unlike the HashMap-based methods, it carries no business id
            // or car level.
            val map = mapOf(
                "page" to page,
                "travel_id" to travelId
            )
            AnalyticsTracker.getInstance().track("hh_sfc_more_pickuporder_ck", map)
        }

        /**
         * trackBlackCardOkClick, trackBlackCardShow, trackBlackCardCancelClick and trackBlackClick
         * all send the same four keys and differ only in event name. A new key added to one of
         * them is not added to the others.
         */
        @JvmStatic
        fun trackBlackCardOkClick(page: String?, orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            params["business_id"] = DriverInfo.getInstance().businessId
            params["order_id"] = orderId
            params["carlevel"] = DriverInfo.getInstance().getCarLevel()
            AnalyticsTracker.getInstance().track("hh_tripfinish_blackcardok_ck", params)
        }

        fun trackCommentEmojiClick(emojiId: Int) {
            val params: MutableMap<String, Any?> = HashMap()
            // emojiId is a non-null Int and is sent unchanged, so this key is always present.
            params["emoji_id"] = emojiId
            AnalyticsTracker.getInstance().track("hh_tripfinish_comtemoji_card_ck", params)
        }

        fun trackPassAddConfirmShow(orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            // A null orderId leaves the key out entirely. trackPassAddConfirmShow(null) therefore
            // sends an empty parameter map rather than an order_id mapped to null.
            if (orderId != null) {
                params["order_id"] = orderId
            }
            AnalyticsTracker.getInstance().track("hh_trip_confirm_passadd_sw", params)
        }

        @JvmStatic
        fun trackMaskAnswerClick(
            orderId: String?, stateEvaluate: Int, answerTxt: String?,
            questionId: String?, answerStage: Int
        ) {
            val params = HashMap<String, Any?>()
            // The page value is fixed to PAGE_TYPE_TRIP_END, whatever screen calls this method.
            params["page"] = ServingOmegaUtil.PAGE_TYPE_TRIP_END
            params["business_id"] = DriverInfo.getInstance().getBusinessId()
            params["carlevel"] = DriverInfo.getInstance().getCarLevel()
            // Whenever HtmlTextUtils.isBlank reports the value blank, the key is written as an
            // empty string; otherwise the original string is kept. Each of these three keys is
            // therefore always present.
            params["order_id"] = if (HtmlTextUtils.isBlank(orderId)) "" else orderId
            params["answer_txt"] = if (HtmlTextUtils.isBlank(answerTxt)) "" else answerTxt
            params["question_id"] = if (HtmlTextUtils.isBlank(questionId)) "" else questionId
            // answerStage is passed through as given, with no range check.
            params["answer_stage"] = answerStage
            AnalyticsTracker.getInstance().track("hh_tripfinish_mask_answer_ck", params)
        }

        /**
         * tracker 盘问卡片回答埋点
         */
        fun trackInquiryAnswerClick(orderId: String?, askTxt: String?, answerTxt: String) {
            // order_id and ask_txt are added only when non-null. answer_txt is a non-null
            // parameter, so it is always sent.
            val params: MutableMap<String, Any?> = HashMap()
            if (orderId != null) {
                params["order_id"] = orderId
            }
            if (askTxt != null) {
                params["ask_txt"] = askTxt
            }
            params["answer_txt"] = answerTxt
            AnalyticsTracker.getInstance().track("hh_secur_dri_inquiry_ck", params)
        }

        fun trackPassAddConfirmClick(orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            if (orderId != null) {
                params["order_id"] = orderId
            }
            AnalyticsTracker.getInstance().track("hh_trip_confirm_passadd_ck", params)
        }

        /**
         * orderStatus is a non-null Int and always present. The two ids may be null inside the
         * read-only map.
         */
        @JvmStatic
        fun trackPickupSubOrderClick(orderId: String?, travelId: String?, orderStatus: Int) {
            val map = mapOf(
                "order_id" to orderId,
                "travel_id" to travelId,
                "order_status" to orderStatus
            )
            AnalyticsTracker.getInstance().track("hh_sfc_pickup_suborder_ck", map)
        }

        @JvmStatic
        fun trackBlackCardShow(page: String?, orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            params["business_id"] = DriverInfo.getInstance().businessId
            params["order_id"] = orderId
            params["carlevel"] = DriverInfo.getInstance().getCarLevel()
            AnalyticsTracker.getInstance().track("hh_tripfinish_blackcard_sw", params)
        }

        @JvmStatic
        fun trackVerifyCodePageShow(orderId: String?) {
            // The key is always set: blank input becomes an empty string. Contrast
            // trackDrunkCardShow below, which drops a null id.
            val params: MutableMap<String, Any?> = HashMap()
            params["order_id"] = if (HtmlTextUtils.isBlank(orderId)) "" else orderId
            AnalyticsTracker.getInstance().track("hh_pas_verify_code_pg_sw", params)
        }

        @JvmStatic
        fun trackDrunkCardShow(orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            if (orderId != null) {
                params["order_id"] = orderId
            }
            AnalyticsTracker.getInstance().track("hh_trip_drunkcard_sw", params)
        }

        @JvmStatic
        fun reportTechCancelType3(oid: String?) {
            // The five reportTechCancelType methods send the same event and differ only in the
            // type number. For example, reportTechCancelType3("A1") sends oid=A1 and type=3.
            val map = mapOf("oid" to oid, "type" to 3)
            AnalyticsTracker.getInstance().track("tech_order_cancel", map)
        }

        @JvmStatic
        fun trackOfflineBtClick() {
            // Sent through the name-only track overload with no parameter map.
            AnalyticsTracker.getInstance().track("hh_more_offline_bt_ck")
        }

        @JvmStatic
        fun trackOfflineBtShow(orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            // A null orderId is stored as null rather than omitted.
            params["order_id"] = orderId
            AnalyticsTracker.getInstance().track("hh_more_offline_bt_sw", params)
        }

        @JvmStatic
        fun trackBlackCardCancelClick(page: String?, orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            params["business_id"] = DriverInfo.getInstance().businessId
            params["order_id"] = orderId
            params["carlevel"] = DriverInfo.getInstance().getCarLevel()
            AnalyticsTracker.getInstance().track("hh_tripfinish_blackcardcancel_ck", params)
        }

        @JvmStatic
        fun trackMaskShow(orderId: String?) {
            // Builds the same page, business_id and carlevel keys as trackMaskAnswerClick, and
            // normalises a blank order id to an empty string the same way.
            val params = HashMap<String, Any?>()
            params["page"] = ServingOmegaUtil.PAGE_TYPE_TRIP_END
            params["business_id"] = DriverInfo.getInstance().getBusinessId()
            params["carlevel"] = DriverInfo.getInstance().getCarLevel()
            params["order_id"] = if (HtmlTextUtils.isBlank(orderId)) "" else orderId
            AnalyticsTracker.getInstance().track("hh_tripfinish_mask_sw", params)
        }

        @JvmStatic
        fun trackNavCardClose() {
            AnalyticsTracker.getInstance().track("hh_trip_navcardclose_ck")
        }

        @JvmStatic
        fun trackCommentCloseClick() {
            AnalyticsTracker.getInstance().track("hh_tripfinish_comt_close_ck")
        }

        @JvmStatic
        fun reportTechCancelType1(oid: String?) {
            val map = mapOf("oid" to oid, "type" to 1)
            AnalyticsTracker.getInstance().track("tech_order_cancel", map)
        }

        @JvmStatic
        fun trackPriceClick(orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            // This method carries no business id or car level, unlike the other trip-end methods.
            params["page"] = PAGE_TYPE_TRIP_END
            params["order_id"] = orderId
            AnalyticsTracker.getInstance().track("hh_tripfinish_price_ck", params)
        }

        @JvmStatic
        fun trackOffYetClick(page: String, logicVersion: String) {
            val params: MutableMap<String, Any?> = HashMap()
            // Both arguments are non-null Strings, so both keys are always set.
            params["page"] = page
            params["logic_version"] = logicVersion
            AnalyticsTracker.getInstance().track("hh_tripfinish_offyet_ck", params)
        }

        @JvmStatic
        fun trackOldOffYetClick(page: String) {
            // Delegates with the logic version fixed to "old". Any change to trackOffYetClick's
            // keys or event name also affects this method.
            trackOffYetClick(page, "old")
        }

        @JvmStatic
        fun trackNavCardStart() {
            AnalyticsTracker.getInstance().track("hh_trip_navcardstart_ck")
        }

        @JvmStatic
        fun reportTechCancelType2(oid: String?) {
            val map = mapOf("oid" to oid, "type" to 2)
            AnalyticsTracker.getInstance().track("tech_order_cancel", map)
        }

        @JvmStatic
        fun trackCommentMoreClick(btTxt: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            // Blank button text is sent as an empty string, so bt_txt is always present. The
            // submit and detail methods below use the same rule.
            val finalBtTxt = if (HtmlTextUtils.isBlank(btTxt)) "" else btTxt
            params["bt_txt"] = finalBtTxt
            AnalyticsTracker.getInstance().track("hh_tripfinish_comt_more_ck", params)
        }

        fun trackDrunkClick(orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            // Like the other drunk-card methods, this one omits order_id when it is null.
            if (orderId != null) {
                params["order_id"] = orderId
            }
            AnalyticsTracker.getInstance().track("hh_secur_pas_drunk_ck", params)
        }

        /**
         * tracker 盘问卡片展示埋点
         */
        fun trackInquiryShow(orderId: String?, questionText: String) {
            // order_id is optional, but ask_txt always comes from the non-null questionText.
            val params: MutableMap<String, Any?> = HashMap()
            if (orderId != null) {
                params["order_id"] = orderId
            }
            params["ask_txt"] = questionText
            AnalyticsTracker.getInstance().track("hh_secur_dri_inquiry_sw", params)
        }

        @JvmStatic
        fun reportTechCancelType5(oid: String?) {
            val map = mapOf("oid" to oid, "type" to 5)
            AnalyticsTracker.getInstance().track("tech_order_cancel", map)
        }

        fun trackDrunkConfirmNoClick(orderId: String?) {
            // Same shape as trackDrunkConfirmYesClick, with a different event name.
            val params: MutableMap<String, Any?> = HashMap()
            if (orderId != null) {
                params["order_id"] = orderId
            }
            AnalyticsTracker.getInstance().track("hh_secur_pas_drunk_confirm_no_ck", params)
        }

        @JvmStatic
        fun trackDrunkCardClick(orderId: String?) {
            // Sends the same map as trackDrunkCardShow under a click event name.
            val params: MutableMap<String, Any?> = HashMap()
            if (orderId != null) {
                params["order_id"] = orderId
            }
            AnalyticsTracker.getInstance().track("hh_trip_drunkcard_ck", params)
        }

        @JvmStatic
        fun reportTechCancelType4(oid: String?) {
            val map = mapOf("oid" to oid, "type" to 4)
            AnalyticsTracker.getInstance().track("tech_order_cancel", map)
        }

        @JvmStatic
        fun trackCommentSubmitClick(btTxt: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            // The result of isBlank decides between an empty string and the original text.
            // Example: with null input that isBlank treats as blank, bt_txt is sent as an empty
            // string.
            val finalBtTxt = if (HtmlTextUtils.isBlank(btTxt)) "" else btTxt
            params["bt_txt"] = finalBtTxt
            AnalyticsTracker.getInstance().track("hh_tripfinish_comt_submit_ck", params)
        }

        @JvmStatic
        fun trackCommentDetailClick(btTxt: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            val finalBtTxt = if (HtmlTextUtils.isBlank(btTxt)) "" else btTxt
            params["bt_txt"] = finalBtTxt
            AnalyticsTracker.getInstance().track("hh_tripfinish_comt_detail_ck", params)
        }

        @JvmStatic
        fun trackBlackClick(page: String?, orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            // The page value comes from the caller and may be null; unlike the mask methods, no
            // page is forced here.
            params["page"] = page
            params["business_id"] = DriverInfo.getInstance().businessId
            params["order_id"] = orderId
            params["carlevel"] = DriverInfo.getInstance().getCarLevel()
            AnalyticsTracker.getInstance().track("hh_tripfinish_black_ck", params)
        }

        fun trackDrunkConfirmYesClick(orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            // When orderId is null, the event is sent with an empty map.
            if (orderId != null) {
                params["order_id"] = orderId
            }
            AnalyticsTracker.getInstance().track("hh_secur_pas_drunk_confirm_yes_ck", params)
        }

        fun trackDrunkConfirmCardShow(orderId: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            // Together with the yes and no clicks above, this forms the drunk-confirm card's show
            // and answer events, all keyed only by an optional order_id.
            if (orderId != null) {
                params["order_id"] = orderId
            }
            AnalyticsTracker.getInstance().track("hh_secur_pas_drunk_confirm_card_sw", params)
        }
    }
}
