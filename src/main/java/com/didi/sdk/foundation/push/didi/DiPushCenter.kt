/*
 * Central singleton that ties push receiving, connection state and login state together. init
 * subscribes to login changes and registers built-in and ServiceFinder-discovered listeners with
 * PushRecvDataManager and TPushManager; destroy undoes those registrations and stops the service.
 * Login events then start the connection, or stop the service and disconnect. Received-data
 * listeners may be swapped for a wrapper from an optional PushHandler, and registeredSinks keeps
 * that mapping so removal reaches the registered object. Outgoing messages go through
 * TPushManager.send, with BinaryMsg city fields filled from SpiDepsApi, and return a non-negative
 * BigInteger built from an 8-byte buffer.
 */
package com.didi.sdk.foundation.push.didi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import push.MessageReceiver
import push.OfflineListener
import push.PushSender
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import spi.ServiceFinder
import serviceprovider.ServiceInterface

/**
 * 启动推送服务、管理推送监听、手动连接推送中心等合集
 */
object DiPushCenter : BusinessApi.LoginStateListener {
    private const val TAG = "PushCenter -> "

    /**
     * Stays null until init runs; add/removeConnRspListener skip null, so calling destroy before
     * init simply skips it.
     */
    @SuppressLint("StaticFieldLeak")
    private var connectionListener: PushConnStateListener? = null

    /**
     * Lazy, so addPushSender or addDmcListener may create these before init; init later registers
     * those same instances, keeping any senders already added.
     */
    private val commonPushListener by lazy { CommonDiPushListenerInner() }
    private val commonPushListenerHh by lazy { HhCommonDiPushListenerInner() }
    private val dmcPushListener by lazy { DmcDiPushListenerInner() }
    private val dmcPushListenerHh by lazy { HhDmcDiPushListenerInner() }
    /**
     * CopyOnWriteArraySet ignores duplicate adds, and notifyListeners iterates a snapshot, so a
     * listener may remove itself inside its callback.
     */
    private val onStartPushListeners = CopyOnWriteArraySet<OfflineListener>()

    /**
     * Loaded once when the object is first used; when it yields null, addListener registers each
     * listener as-is.
     */
    private val PUSH_HANDLER: PushHandler? = ServiceFinder.load(PushHandler::class.java).get()

    /**
     * The listener actually registered for each listener passed to addListener, so removal
     * unregisters the same instance.
     */
    private val registeredSinks = ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    /**
     * For a non-null listener the result is the Boolean from add (false if already present); a
     * null listener is ignored and yields Unit.
     */
    fun addStartListener(listener: OfflineListener?) = listener?.let {
        onStartPushListeners.add(it)
    } ?: Unit

    /**
     * Calls every registered OfflineListener synchronously on the caller's thread, in set
     * iteration order.
     */
    fun notifyListeners(isOffline: Boolean) {
        for (listener in onStartPushListeners) {
            listener.onOfflineChanged(isOffline)
        }
    }

    fun removeStartListener(listener: OfflineListener?) = listener?.let {
        onStartPushListeners.remove(it)
    } ?: Unit

    /**
     * The application context is stored rather than the caller's, because connectionListener lives
     * in a static object for the process lifetime.
     */
    fun init(context: Context) {
        val ctx = context.applicationContext

        // 连接状态监听
        connectionListener = PushConnStateListener(ctx)

        val spiDeps = SpiDepsApi
        spiDeps.addLoginListener(this)

        //log等级
        PushLog.setLevel(if (spiDeps.isDebug()) 3 else 8)

        // Must run after connectionListener is assigned, because addAllListeners hands it to
        // addConnRspListener, which would skip a null value.
        addAllListeners()
    }

    fun destroy() {
        SpiDepsApi.removeLoginListener(this)

        removeAllListeners()

        stopPushService()
    }

    /**
     * 连接推送中心
     *
     */
    fun startPush(isOffline: Boolean) {
        // While logged out nothing connects; a later login reaches startPushDefault through
        // onLoginStateChanged.
        if (!SpiDepsApi.isLoggedIn()) {
            SpiDepsApi.log(TAG, " startPush cancelled. (logout)")
            return
        }

        val connected = isConnected()
        SpiDepsApi.log(TAG, " startPush. connected = ${connected}")
        if (!connected) {
            // Tries the requested mode first; on any exception it retries once with isOffline =
            // false. A second failure is swallowed, so callers get no signal either way.
            val result = runCatching {
                PushConnService.start(isOffline)
            }
            if (result.isFailure) {
                runCatching {
                    PushConnService.start(false)
                }
            }
        }
    }

    fun startPushDefault() {
        startPush(false)
    }

    fun disconnectPush() {
        PushConnService.disconnect()
    }

    // 仅启动基础的推送服务
    fun startPushService() {
        PushConnService.startService()
    }

    // 只关闭推送服务
    fun stopPushService() {
        PushConnService.stop()
    }

    fun pausePushService() {
        PushConnService.pause()
    }

    private fun addAllListeners() {
        addListener(commonPushListener)
        addListener(commonPushListenerHh)
        addListener(dmcPushListener)
        addListener(dmcPushListenerHh)
        // Only DiPushListener implementations that are also AbsPushRcvDataListener are registered;
        // others are skipped without a log.
        ServiceFinder.load(DiPushListener::class.java).forEach {
            if (it is AbsPushRcvDataListener) {
                AppLog.l().info(TAG, "添加DiPush监听（静态注册）：${it::class.java.name}")
                addListener(it)
            }
        }
        ServiceFinder.load(AbsPushRcvDataListener::class.java).forEach {
            addListener(it)
        }

        // connectionListener is registered with TPushManager here rather than with
        // PushRecvDataManager, since it listens for connection responses.
        addConnRspListener(connectionListener)

        ServiceFinder.load(OfflineListener::class.java).forEach {
            addStartListener(it)
        }
    }

    /**
     * Mirrors addAllListeners item by item so that each registration made in init has a matching
     * removal.
     */
    private fun removeAllListeners() {
        removeListener(commonPushListener)
        removeListener(commonPushListenerHh)
        removeListener(dmcPushListener)
        removeListener(dmcPushListenerHh)
        ServiceFinder.load(DiPushListener::class.java).forEach {
            if (it is AbsPushRcvDataListener) {
                AppLog.l().info(TAG, "移除DiPush监听（静态注册）：${it::class.java.name}")
                removeListener(it)
            }
        }
        ServiceFinder.load(AbsPushRcvDataListener::class.java).forEach {
            removeListener(it)
        }

        removeConnRspListener(connectionListener)

        ServiceFinder.load(OfflineListener::class.java).forEach {
            removeStartListener(it)
        }
    }

    /**
     * 添加监听
     *
     * @param listener 推送监听
     */
    private fun addListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // The wrapper, not the original, is what PushRecvDataManager receives, while the map
            // is keyed by the original so callers can remove with the object they added.
            val sink = PUSH_HANDLER?.resolveListener(it) ?: it
            registeredSinks[it] = sink
            PushRecvDataManager.getInstance().addListener(sink)
        }
    }

    /**
     * 动态添加监听
     */
    fun addDynamicListener(listener: AbsPushRcvDataListener?) {
        // Logging happens only for non-null listeners; addListener ignores null as well.
        listener?.let {
            AppLog.l().info(TAG, "添加DiPush监听（动态注册）：${it::class.java.name}")
        }

        addListener(listener)
    }

    /**
     * 动态移除监听
     */
    fun removeDynamicListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            AppLog.l().info(TAG, "移除DiPush监听（动态注册）：${it::class.java.name}")
        }

        removeListener(listener)
    }

    /**
     * 移除监听
     *
     * @param listener 推送监听
     */
    private fun removeListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // With no stored mapping (never added, or already removed) it falls back to removing
            // the listener itself.
            val sink = registeredSinks.remove(it) ?: it
            PushRecvDataManager.getInstance().removeListener(sink)
        }
    }

    /**
     * 添加推送连接监听
     *
     * @param listener 连接监听
     */
    fun addConnRspListener(listener: IConnectionRspListener?) {
        listener?.let {
            TPushManager.getInstance().addConnRspListener(it)
        }
    }

    /**
     * 移除推送连接监听
     *
     * @param listener 连接监听
     */
    fun removeConnRspListener(listener: IConnectionRspListener?) {
        listener?.let {
            TPushManager.getInstance().removeConnectionRspListener(it)
        }
    }

    /**
     * 添加推送监听，监听通用的推送消息
     *
     * @param listener 见[PushSender]
     */
    fun addPushSender(listener: PushSender?) {
        // The same sender is added to both common inner listeners, so it is reached through
        // whichever one handles a message; removeMessageReceiver removes it from both.
        listener?.let {
            commonPushListener.add(it)
            commonPushListenerHh.add(it)
        }
    }

    /**
     * 添加Dmc推送监听
     *
     * @param listener Dmc推送监听
     */
    fun addDmcListener(listener: MessageReceiver<*>?) {
        // Like addPushSender, each receiver is added to both dmc inner listeners and
        // removeDmcListener removes it from both.
        listener?.let {
            dmcPushListener.add(it)
            dmcPushListenerHh.add(it)
        }
    }

    /**
     * 移除推送监听
     *
     * @param listener [PushSender]
     */
    fun removeMessageReceiver(listener: PushSender?) {
        listener?.let {
            commonPushListener.remove(it)
            commonPushListenerHh.remove(it)
        }
    }

    /**
     * 移除Dmc推送监听
     *
     * @param listener Dmc推送监听
     */
    fun removeDmcListener(listener: MessageReceiver<*>?) {
        listener?.let {
            dmcPushListener.remove(it)
            dmcPushListenerHh.remove(it)
        }
    }

    /**
     * 注册Link连接断开广播
     *
     * @param receiver BroadcastReceiver
     */
    fun broadcastLinkOffline(receiver: BroadcastReceiver?) = receiver?.let {
        // Returns whatever registerAction returns, or null when receiver is null.
        BroadcastUtil.registerAction(it, "action_link_state_offline")
    }

    /**
     * 注册Link连接成功广播
     *
     * @param receiver BroadcastReceiver
     */
    fun broadcastLinkOnline(receiver: BroadcastReceiver?) = receiver?.let {
        BroadcastUtil.registerAction(it, "action_link_state_online")
    }

    /**
     * 是否连接中心成功
     *
     * @return -
     */
    fun isConnected(): Boolean {
        return TPushManager.getInstance().isConnected
    }

    /**
     * On logout the service is stopped first and the connection dropped after; on login the
     * connection starts in non-offline mode.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            startPushDefault()
        } else {
            stopPushService()
            disconnectPush()
        }
    }

    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message): BigInteger {
        return sendMessage(type.value, msg)
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        // A BinaryMsg is routed to sendBinaryMsg so it can get city fields; other messages are
        // serialised unchanged. The MsgType overload takes the same path.
        if (msg is BinaryMsg) {
            return sendBinaryMsg(type, msg)
        }
        // Buffer handed to send; its contents after the call are digested and read as an unsigned
        // magnitude, so the result is never negative.
        val events = ByteArray(8)
        TPushManager.getInstance().send(type, msg.toByteArray(), events)
        return BigInteger(1, SpiDepsApi.digest(events))
    }

    @JvmStatic
    fun sendBinaryMsg(type: Int, msg: BinaryMsg): BigInteger {
        val events = ByteArray(8)

        // Fills city fields only when city_id is missing or equals the default. Example: city_id
        // null and SpiDepsApi.cityId 12 gives city_id 12L and location_cityid "12"; with cityId -1
        // the message is sent unchanged.
        if (msg.city_id == null || BinaryMsg.DEFAULT_CITY_ID == msg.city_id) {
            val cityId = SpiDepsApi.cityId
            if (cityId >= 0) {
                val outMsg = BinaryMsg.Builder(msg)
                        .city_id(cityId.toLong())
                        .location_country(SpiDepsApi.locationCountry)
                        .location_cityid(cityId.toString())
                        .build()
                TPushManager.getInstance().send(type, outMsg.toByteArray(), events)

                return BigInteger(1, SpiDepsApi.digest(events))
            }
        }

        TPushManager.getInstance().send(type, msg.toByteArray(), events)
        return BigInteger(1, SpiDepsApi.digest(events))
    }

    @JvmStatic
    fun sendBytes(msgType: Int, bytes: ByteArray?): BigInteger? {
        var output = bytes
        val cityId = SpiDepsApi.cityId
        if (cityId >= 0) {
            // A parse failure yields null, in which case the original bytes are sent as given; a
            // negative cityId skips parsing entirely.
            val binaryMessage = try {
                val wire = Wire()
                wire.parseFrom(bytes, BinaryMsg::class.java)
            } catch (e: Exception) {
                null
            }

            if (binaryMessage != null) {
                // The rebuilt message copies only type and payload from the parsed one, so other
                // fields are dropped and city fields are replaced even if already set, e.g. cityId
                // 7 gives city_id 7L and location_cityid "7".
                output = BinaryMsg.Builder()
                    .type(binaryMessage.type)
                    .payload(binaryMessage.payload)
                    .city_id(cityId.toLong())
                    .location_country(SpiDepsApi.locationCountry)
                    .location_cityid(cityId.toString())
                    .build()
                    .toByteArray()
            }
        }

        // Same return rule as sendMessage: the digest of the buffer after send, as a non-negative
        // BigInteger.
        val events = ByteArray(8)
        TPushManager.getInstance().send(msgType, output, events)
        return BigInteger(1, SpiDepsApi.digest(events))
    }

    /**
     * Implementation is found through ServiceFinder at PUSH_HANDLER; addListener registers
     * whatever resolveListener returns in place of the given listener, which may be that listener
     * itself.
     */
    @ServiceInterface
    interface PushHandler {
        /**
         * 额外处理复杂的listener
         */
        fun handleListener(listener: AbsPushRcvDataListener)

        /**
         * 返回listener对应的Wrapper类的实例对象
         */
        fun resolveListener(listener: AbsPushRcvDataListener): AbsPushRcvDataListener
    }
}
