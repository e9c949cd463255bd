/*
 * Keeps the audio-recording cache for orders in two concurrent maps. One holds in-trip orders,
 * stored with duration 0. The other holds extended orders, whose recording continues for a
 * remaining duration. Most read methods work on a merged copy, where an extended entry replaces an
 * in-trip entry with the same order id. Each cache change ends in startRecord, which settles
 * elapsed ticks into the extended durations. It then either runs the travel-end path when nothing
 * is cached, or restarts a one-second main-thread countdown toward the shortest remaining
 * extension. When that countdown completes, the handler calls startRecord again, so expired
 * entries drop out and the next shortest extension is timed.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.os.Looper
import app.serving.ServingProxy
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.RecordInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import order.Route
import java.util.concurrent.ConcurrentHashMap

object AudioRecordServingCacheManager {
    const val TAG = "AudioRecordServingCacheManager -> "
    // 行程中缓存
    private val mRecordMap: ConcurrentHashMap<String, ServingRecordCacheModel> = ConcurrentHashMap()

    // 弱行程缓存
    private var mExtendMap: ConcurrentHashMap<String, ServingRecordCacheModel> = ConcurrentHashMap()

    /**
     * Set only by initNoCarpoolRecordDelayDuration. Until then both stay 0, so
     * initRecordCacheDelayDuration would store a duration of 0 for orders that are not no-carpool.
     */
    private var prolongedDurationForNormal: Long = 0
    private var prolongedDurationForPreFinish: Long = 0

    //mCountDownTime不大于0代表不需要倒计时
    private var mCountDownTime: Long = 0
    /**
     * Number of one-second ticks counted since the countdown was last started or settled. It is
     * reset to 0 by updateCacheDuration, startCountDownByDelay and clearExtendRecordCache.
     */
    private var mTempStepTime: Int = 0

    const val ACTION_RECORD_START_BY_CACHE_CHANGE = "action_record_start_by_cache_change"
    const val ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished"

    /**
     * Message id for the countdown tick. It is removed from the handler before each settle so that
     * only one tick chain runs at a time.
     */
    const val WHAT_RECORD_COUNT_DOWN = 1

    fun clearRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearRecordCache")
        mRecordMap.clear()
    }

    /**
     * Returns a new map, so callers cannot change the cache through it. Extended entries are added
     * last, so on a shared order id the extended model wins.
     */
    fun getAllRecordMap(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        val serveMap = ConcurrentHashMap(mRecordMap)
        serveMap.putAll(mExtendMap)
        return serveMap
    }

    fun clearTotalRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTotalRecordCache")
        this.clearRecordCache()
        this.clearExtendRecordCache()
    }

    /**
     * Removes every extended entry whose order reports isNoCarpool(). Extended entries for other
     * orders stay, and the countdown keeps running.
     */
    fun clearTailwindRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTailwindRecordCache")
        val noCarpoolRecordMap =
            mExtendMap.filterValues { it.orderInfo.isNoCarpool() }
        mExtendMap.keys.removeAll(noCarpoolRecordMap.keys)
    }

    /**
     * 从缓存中获取orderInfo
     */
    fun getRoute(): Route? {
        // ConcurrentHashMap has no insertion order, so with several cached orders the returned one
        // is whichever entry iteration yields first.
        return getAllRecordMap().values.firstOrNull()?.orderInfo
    }

    /**
     * Besides emptying the extended map, it cancels any pending tick and zeroes both counters, so
     * no countdown survives the clear.
     */
    fun clearExtendRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearExtendRecordCache")
        mExtendMap.clear()
        mHandler.removeMessages(
            WHAT_RECORD_COUNT_DOWN
        )
        this.mCountDownTime = 0
        this.mTempStepTime = 0
    }

    /**
     * Countdown length is the shortest positive duration among recordable extended entries. For
     * example, durations 30 and 50 give 30 ticks. A result of 0 sends no message, so no countdown
     * runs.
     */
    fun startCountDownByDelay() {
        this.mCountDownTime = getMinDuration()
        this.mTempStepTime = 0
        AudioRecorderInitHelper.log(TAG + "startCountDownByDelay：time = " + mCountDownTime)
        if (this.mCountDownTime > 0) {
            mHandler.sendEmptyMessage(WHAT_RECORD_COUNT_DOWN)
        }
    }

    /**
     * Returns null rather than an empty list when nothing in the merged map is recordable.
     */
    fun getRecordableOrderIds(): List<String>? {
        if (!hasRecordableOrder()) {
            return null
        }
        val allRecordMap = getAllRecordMap()
        val orderIdList = ArrayList<String>()
        allRecordMap.values.forEach { recordInfo ->
            if (recordInfo.orderInfo.isRecordable()) {
                orderIdList.add(recordInfo.orderInfo.mOrderId)
            }
        }
        return orderIdList
    }

    /**
     * True for an empty id, an empty cache, or an id found in neither map. Callers use it as an
     * early-exit guard.
     */
    fun isRecordNotCached(oid: String): Boolean {
        return TextUtil.isEmpty(oid) || this.getAllRecordMap()
            .isEmpty() || !this.getAllRecordMap().containsKey(oid)
    }

    /**
     * Removes the id from both maps, because the same order can sit in each.
     */
    fun deleteRecord(oid: String) {
        if (this.isRecordNotCached(oid)) {
            return
        }
        AudioRecorderInitHelper.log(TAG + "delete： oid = " + oid)
        mExtendMap.remove(oid)
        mRecordMap.remove(oid)
    }

    /**
     * Comma-joined ids of recordable orders, for example "a,b". Returns "" when none are
     * recordable.
     */
    fun getValidRecordOrderIds(): String {
        if (!hasRecordableOrder()) {
            return ""
        }
        return getAllRecordMap().values.filter { it.orderInfo.isRecordable() }
            .joinToString(",") { it.orderInfo.mOrderId }
    }

    fun hasRecordableOrder(): Boolean {
        return getAllRecordMap().isNotEmpty() && getAllRecordMap().values.any { it.orderInfo.isRecordable() }
    }

    /**
     * Charges the ticks elapsed so far to every extended entry with a positive duration. For
     * example, with 10 ticks elapsed, durations 30 and 8 become 20 and deleted: 8 − 10 is not
     * positive. Entries with duration 0, such as transferred in-trip orders, are skipped. Pending
     * ticks are always cancelled, even when no time has elapsed, so the caller must restart the
     * countdown.
     */
    fun updateCacheDuration() {
        AudioRecorderInitHelper.log(TAG + "updateCacheDuration mTempStepTime = " + mTempStepTime)
        mHandler.removeMessages(
            WHAT_RECORD_COUNT_DOWN
        )
        if (mTempStepTime <= 0) {
            return
        }
        mExtendMap.values.forEach {
            if (it.duration > 0) {
                AudioRecorderInitHelper.log(TAG + "updateCacheDuration 更改延长前" + it.orderInfo.mOrderId + "时间" + it.duration)
                if (it.duration - mTempStepTime > 0) {
                    it.duration = it.duration - mTempStepTime
                    AudioRecorderInitHelper.log(TAG + "updateCacheDuration 更改延长后" + it.orderInfo.mOrderId + "时间" + it.duration)
                } else {
                    deleteRecord(it.orderInfo.mOrderId)
                }
            }
        }
        // Zeroing here keeps the same ticks from being subtracted twice by a later settle.
        mTempStepTime = 0
    }

    /**
     * Returns the live extended map, not a copy, so changes made by the caller alter the cache.
     */
    fun getRelatedTravelOrderIds(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        AudioRecorderInitHelper.log(TAG + "getRelatedTravelOrderIds = " + mExtendMap.size)
        return mExtendMap
    }

    // 每秒累加一次，累计到倒计时时长后重新启动录音
    private val mHandler = object : android.os.Handler(Looper.getMainLooper()) {
        // Runs on the main thread. Each tick either reschedules itself one second later or, once
        // the tick count reaches mCountDownTime, hands over to startRecord. That call settles the
        // elapsed ticks and starts the next countdown.
        override fun handleMessage(msg: android.os.Message) {
            when (msg.what) {
                WHAT_RECORD_COUNT_DOWN -> {
                    mTempStepTime ++
                    if (mTempStepTime >= mCountDownTime) {
                        AudioRecorderInitHelper.log(TAG + "延长录音结束，时长 = ${mTempStepTime}秒")
                        startRecord("type_count_down_finish")
                    } else {
                        sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000L)
                    }
                }
            }
        }
    }

    /**
     * 更新本地缓存的订单信息
     */
    fun updateRecordOrderCache(oid: String, orderInfo: NOrderInfo) {
        val recordInfo = orderInfo.mRecordInfo
        AudioRecorderInitHelper.log(TAG + "updateRecordOrderCache：oid = " + oid + ", record_flag = " + recordInfo?.flag)
        if (this.isRecordNotCached(oid)) {
            return
        }
        // When both maps hold the id, this updates the extended model. A true result from
        // updateOrderInfo triggers a restart of recording.
        val cacheInfo = getAllRecordMap()[oid]
        val isRecording = cacheInfo?.updateOrderInfo(orderInfo)
        if (isRecording == true) {
            this.startRecord("type_record_flag_change")
        }
    }

    /**
     * Rebuilds the in-trip map from the list. Extended no-carpool entries are dropped first. Any
     * order with isTravelEnded() clears the whole extended map and the countdown. Recording is
     * restarted only for a non-empty list while ServingProxy reports isCanceled().
     */
    fun initRecordCache(orderList: ArrayList<NOrderInfo>?) {
        AudioRecorderInitHelper.log(TAG + "init")
        this.clearRecordCache()
        // 清除弱行程顺风单的缓存
        this.clearTailwindRecordCache()
        orderList?.let {
            if (it.isNotEmpty()) {
                it.forEach { orderInfo ->
                    //行程结束预取消
                    if (orderInfo.isTravelEnded()) {
                        this.clearExtendRecordCache()
                    }
                    val oid = orderInfo.mOrderId
                    if (oid != null && !TextUtil.isEmpty(oid)) {
                        try {
                            // 避免持有引用
                            val gson = Gson()
                            // The JSON round-trip stores a separate NOrderInfo instance. If it
                            // throws, the caller's own object is cached instead.
                            val orderCopy =
                                gson.fromJson(gson.toJson(orderInfo), NOrderInfo::class.java)
                            mRecordMap[oid] = ServingRecordCacheModel(orderCopy, 0)
                        } catch (e: Exception) {
                            AudioRecorderInitHelper.log(TAG + "NOrderInfo copy exception, errMessage = ${e.message}")
                            mRecordMap[oid] = ServingRecordCacheModel(orderInfo, 0)
                        }
                        AudioRecorderInitHelper.log(
                            TAG + "进入行程中的订单 order_list =" + orderInfo.mOrderId
                                    + "是否可录音" + orderInfo.isRecordable()
                        )
                    }
                }
                if (ServingProxy.getInstance().isCanceled()) {
                    this@AudioRecordServingCacheManager.startRecord("type_record_cache_init")
                }
            }
        }
    }

    /**
     * 更新某单的延长录音时长
     */
    fun initRecordCacheDelayDuration(oid: String, duration: Long, isOrderPreFinished: Boolean = false) {
        // Elapsed ticks are settled first, so the new duration is not reduced by time counted
        // before it was set. A no-carpool order with a non-positive duration is removed. Other
        // orders get the configured normal or pre-finish extension. Recording restarts in every
        // case past the guard.
        AudioRecorderInitHelper.log(TAG + "initRecordCacheDelayDuration：oid = " + oid + ", duration = " + duration + ", isOrderPreFinished = " + isOrderPreFinished)
        if (this.isRecordNotCached(oid)) {
            return
        }
        val cacheInfo = getAllRecordMap()[oid] ?: return
        this.updateCacheDuration()
        if (cacheInfo.orderInfo.isNoCarpool()) {
            if (duration > 0) {
                cacheInfo.updateDuration(duration)
            } else {
                deleteRecord(oid)
            }
        } else {
            cacheInfo.updateDuration(if (isOrderPreFinished) prolongedDurationForPreFinish else prolongedDurationForNormal)
        }
        this.startRecord("type_record_duration_change")
    }

    /**
     * 取弱行程中可录音订单的最小延长时长
     */
    fun getMinDuration(): Long {
        // Recordability is checked over the merged map, but the minimum is taken only from
        // extended entries with a positive duration. This returns 0 if there are none.
        if (!hasRecordableOrder()) {
            return 0
        }
        val recordValidServeMap = mExtendMap.values.filter {
            it.orderInfo.isRecordable() && it.duration > 0
        }
        return recordValidServeMap.minByOrNull { it.duration }?.duration ?: 0
    }

    /**
     * 无拼普通单 常规延长/行程结束延长时长获取
     */
    fun initNoCarpoolRecordDelayDuration(prolongedDurationInMillis: Long, prolongedDurationInMillisForPreFinished: Long) {
        AudioRecorderInitHelper.log(TAG + "initNoCarpoolRecordDelayDuration normalDuration = " + prolongedDurationInMillis + ", preFinishDuration = " + prolongedDurationInMillisForPreFinished)
        prolongedDurationForNormal = prolongedDurationInMillis
        prolongedDurationForPreFinish = prolongedDurationInMillisForPreFinished
    }

    /**
     * 缓存延长录音的订单
     */
    fun initVoiceRecordCache(orderList: ArrayList<NCheckVoiceRecordResponse.Data.RecordData>?) {
        // Any previous extended state and countdown are dropped before loading. When OrderCache
        // reports a flagged order, the method returns with the extended map left empty and without
        // restarting recording.
        this.clearExtendRecordCache()
        orderList?.let {
            if (it.isNotEmpty()) {
                // 有拼单缓存之后即废弃
                val carpoolExist = OrderCache.getInstance().hasFlaggedOrder()
                if (carpoolExist) {
                    return
                }
                it.forEach { recordData ->
                    val oid = recordData.orderId
                    if (oid != null && !TextUtil.isEmpty(oid)){
                        val voiceRecordExtensionTime = recordData.voiceRecordExtensionTime
                        if (voiceRecordExtensionTime != null) {
                            // Entries whose extension time is 0 or negative are not cached. Those
                            // that are kept get a minimal NOrderInfo with only the id, product id
                            // and RecordInfo(1).
                            if (voiceRecordExtensionTime.toInt() > 0) {
                                AudioRecorderInitHelper.log(TAG + "当前延长录音的订单 order_list =" + recordData.orderId)
                                val orderInfo = NOrderInfo().apply {
                                    this.mOrderId = recordData.orderId
                                    this.baseProductId = recordData.baseProductId
                                    this.mRecordInfo = RecordInfo(1)
                                }
                                mExtendMap[oid] = ServingRecordCacheModel(orderInfo, voiceRecordExtensionTime.toInt().toLong())
                            }
                        }
                    }
                }
                this.startRecord("type_extend_record_duration_change")
            }
        }
    }

    /**
     * dmc 更新某单延长/弱行程时长
     * dmc场景无orderInfo, 需创建/更新弱行程信息
     */
    fun updateExtendRecordByDmc(oid: String, baseProductId: String?, duration: Long) {
        // Handles duration pushes for an order id.
        AudioRecorderInitHelper.log("${TAG}updateExtendRecordByDmc：oid = $oid, baseProductId = $baseProductId, duration = $duration")
        val recordInfo = mRecordMap[oid]
        val extendInfo = mExtendMap[oid]
        // An extended entry is preferred over an in-trip one. With neither present, a minimal
        // entry is created using the pushed duration as is, and recording restarts.
        val weakServeInfo = extendInfo ?: recordInfo
        if (weakServeInfo == null) {
            this.updateCacheDuration()
            val orderInfo = NOrderInfo().apply {
                this.mOrderId = oid
                this.baseProductId = baseProductId
                this.mRecordInfo = RecordInfo(1)
            }
            mExtendMap[oid] = ServingRecordCacheModel(orderInfo, duration)
            this.startRecord("type_extend_record_duration_change")
        } else {
            // dmc下发延长录音时长跟此时缓存中的录音时长取最大作为延长录音的时长
            val nowDuration = if (extendInfo != null) {
                (weakServeInfo.duration - mTempStepTime).coerceAtLeast(0)
            } else {
                weakServeInfo.duration
            }
            // Remaining time of an extended entry is its duration minus unsettled ticks, floored
            // at 0. For example, 60 − 20 = 40: a push of 50 replaces it, a push of 30 keeps it. An
            // in-trip entry compares its raw duration. A replaced entry is moved out of the
            // in-trip map into the extended map.
            if (nowDuration < duration) {
                this.updateCacheDuration()
                AudioRecorderInitHelper.log("${TAG}updateExtendRecordByDmc 更新延长录音，oid = $oid, currentDuration = $nowDuration, dmcDuration = $duration")
                weakServeInfo.updateDuration(duration)
                mRecordMap.remove(oid)
                mExtendMap[oid] = weakServeInfo
                this.startRecord("type_extend_record_duration_change")
            } else {
                AudioRecorderInitHelper.log("${TAG}updateExtendRecordByDmc 保留当前延长录音，oid = $oid, currentDuration = $nowDuration, dmcDuration = $duration")
            }
        }
    }

    /**
     * 行程结束更新相关行程的服务单
     * 倒计时开始
     */
    fun onTravelEnd() {
        // Order matters: in-trip orders move into the extended map first, so the settle and the
        // new countdown see them. Moved entries have duration 0 unless one was set, so they do not
        // shorten the countdown.
        AudioRecorderInitHelper.log(TAG + "onTravelEnd")
        this.transferRecordsToExtend()
        this.updateCacheDuration()
        this.startCountDownByDelay()
        BroadcastUtil.sendBroadcast(ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
    }

    /**
     * 开始计费时清除延长录音缓存，取消倒计时
     */
    fun startBilling() {
        AudioRecorderInitHelper.log(TAG + "startBilling")
        // Only acts when extended entries exist. It clears them and the countdown, then restarts
        // recording. If the in-trip map is also empty, that restart falls through to onTravelEnd.
        if (getRelatedTravelOrderIds().isNotEmpty()) {
            this.clearExtendRecordCache()
            this.startRecord("type_extend_record_duration_change")
        }
    }

    /**
     * 启动录音
     * 1.判断是否有录音单
     * 2.启动计时
     */
    fun startRecord(type: String) {
        // A true result from AudioRecordDelayHelper defers the request entirely. Nothing is
        // settled and no countdown is started.
        if (AudioRecordDelayHelper.delayStartRecord(type)) {
            return
        }
        AudioRecorderInitHelper.log(TAG + "startRecord type： " + type)
        this.updateCacheDuration()
        // With nothing cached, onTravelEnd finds no durations, so no countdown starts and only the
        // finish broadcast is sent.
        if (getAllRecordMap().isEmpty()) {
            this.onTravelEnd()
            return
        }
        this.startCountDownByDelay()
        BroadcastUtil.sendBroadcast(ACTION_RECORD_START_BY_CACHE_CHANGE)
    }

    /**
     * 转移行程中的缓存到弱行程订单
     */
    fun transferRecordsToExtend() {
        // On a shared order id, the in-trip model overwrites the extended one.
        mExtendMap.putAll(mRecordMap)
        mRecordMap.clear()
    }

    /**
     * True for an empty cache, or when every cached order reports isRecordStopped().
     */
    fun isRecordingStopped(): Boolean {
        return getAllRecordMap().isEmpty() || getAllRecordMap().values.all { it.orderInfo.isRecordStopped() }
    }
}
