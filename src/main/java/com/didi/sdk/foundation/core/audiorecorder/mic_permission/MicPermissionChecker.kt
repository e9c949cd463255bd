/*
 * Turns login, online, order and recording events from AudioRecordBizHolder.bizManagers into
 * microphone permission checks. The checker registers itself as a listener when it is built. Each
 * event either runs a one-off check through dispatchPermissionCheck or starts or stops a task that
 * re-arms itself every 10 seconds. Each check creates a CheckCallbackDelegate, which logs the
 * result, forwards it to the caller's callback and stores it in a grant state shared by all
 * delegates. Only a changed or forced result opens a denial dialog for the scene and posts the
 * result to bizManagers. The public entry points first map the caller's scene onto an internal
 * scene.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.tools.utils.ActivityChecks
import com.didi.sdk.tools.utils.Schedulers
import java.lang.ref.SoftReference

internal class MicPermissionChecker(
    private val _acquireTopActivity: () -> FragmentActivity?,
    private val _passportManager: BizPassportManagerDelegate,
    private val _onlineStateManager: BizOnlineStateManagerDelegate,
    private val _orderServingManager: BizOrderServingManagerDelegate,
    private val _bizViewService: BizViewServiceDelegate,
) : AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener,
    AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, AudioRecordStateListener,
    AudioRecordErrorListener, AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener {

    companion object {
        /**
         * These values match the literal 0, 1 and 2 held in CheckCallbackDelegate.curGrantState: 0
         * before any result, 1 after a grant and 2 after a denial.
         */
        private const val PERMISSION_STATE_UNKNOWN = 0

        private const val PERMISSION_STATE_GRANTED = 1

        private const val PERMISSION_STATE_DENIED = 2

        /**
         * 10 * 1000 = 10000, the delay passed to Schedulers.schedule when polling starts and each
         * time the poll re-arms itself.
         */
        private const val PERMISSION_CHECK_INTERVAL = 10 * 1000L

        /**
         * Error codes from a failed recording start that onError treats as a missing microphone
         * permission.
         */
        private val ERROR_CODE_OF_START_RECORD = arrayOf(15, 5, 6, 7, 8)

        /**
         * Gives log labels for internal scenes 1, 2, 3 and 6. Any other value, including 0, gets
         * the unknown label.
         */
        internal fun internalSceneName(@InternalMicPermisCheckScene scene: Int): String = when (scene) {
            1 -> "出车前拦截映射场景"
            2 -> "听单中映射场景（无订单服务）"
            3 -> "订单服务中映射场景"
            6 -> "AI助手语音输入映射场景"
            else -> "未知映射场景"
        }

        /**
         * Gives labels for public scenes 0 to 6. mapScene rewrites 4 and 5 before any check runs,
         * so only the other values pass through unchanged.
         */
        internal fun sceneName(@MicPermissionCheckScene scene: Int): String = when (scene) {
            0 -> "默认场景"
            1 -> "出车前拦截场景"
            2 -> "听单中场景（无订单服务）"
            3 -> "订单服务中场景"
            4 -> "行程结束场景"
            5 -> "H5调用场景"
            6 -> "AI助手语音输入场景"
            else -> "未知场景"
        }

        /**
         * Every message from this class goes out at error level with this prefix, including
         * routine status lines.
         */
        fun logError(msg: String, throwable: Throwable? = null) {
            AudioRecordBizHolder.logger.error("MicPermissionChecker -> $msg", throwable)
        }

        /**
         * The toast is shown only if ActivityChecks finds the context alive. The text comes from
         * the settings-tip resource, and the lambda decides how to display it.
         */
        @JvmStatic
        fun showToast(context: Context, showToast: (String) -> Unit) {
            ActivityChecks.runIfAlive(context) {
                showToast(context.getString(R.string.hh_mic_permission_tips_go_settings))
            }
        }
    }

    /**
     * A single lazily built Runnable, so schedule and cancel always refer to the same object.
     */
    private val _checkTask by lazy { Runnable { runPeriodicCheck() } }

    /**
     * Registration happens in the constructor, so listener callbacks can arrive as soon as
     * construction finishes.
     */
    init {
        AudioRecordBizHolder.bizManagers.run {
            addOnlineStateChangedListener(this@MicPermissionChecker)
            addAudioRecordStateListener(this@MicPermissionChecker)
            addAudioRecordErrorListener(this@MicPermissionChecker)
            addOrderOrStateChangedListener(this@MicPermissionChecker)
            addLoginStateChangedListener(this@MicPermissionChecker)
        }
    }

    /**
     * 录音启动失败时当做无麦克风权限处理（通话中除外）
     */
    override fun onError(errNo: Int) {
        // Both conditions must hold. For example, errNo 5 outside a call runs a forced scene-3
        // check, while the same code during a call is ignored.
        if (errNo in ERROR_CODE_OF_START_RECORD &&
            !CallStateReceiver.isInCall(AudioRecordBizHolder.appContext)
        ) {
            // The forced check needs the top activity. If there is none, the error is only logged.
            _acquireTopActivity()?.let { fragmentActivity ->
                logError("录音启动失败(errCode=$errNo)，当做无麦克风权限处理")
                dispatchPermissionCheck(
                    3,
                    fragmentActivity, null, true
                )
            } ?: logError("录音启动失败(errCode=$errNo)，当做无麦克风权限处理 -> 当前页面为空，取消处理")
        }
    }

    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        logError("${if (triggeredBySetOnline) "手动" else "自动"}${if (isOnline) "出车" else "收车"}成功")
        if (isOnline) {
            // A manual go-online always checks at once. An automatic go-online checks at once only
            // when no order is being served. Polling starts in both cases.
            if (triggeredBySetOnline || !_orderServingManager.isServing()) {
                dispatchPermissionCheck(
                    2,
                    _acquireTopActivity(), null, true
                )
            }
            startPeriodicCheck()
        } else if (!_orderServingManager.isServing() && !_onlineStateManager.hasAudioCache()) {
            stopPeriodicCheck()
        }
    }

    /**
     * Uses curPage, or the top activity if curPage is null. queryMicPermission runs at once, and
     * the delegate's granted or denied method is called directly. If there is no page, only the
     * caller's callback hears a denial, and the shared grant state is left as it was.
     */
    private fun dispatchPermissionCheck(
        @InternalMicPermisCheckScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        isForceNotify: Boolean
    ) {
        (curPage ?: _acquireTopActivity())?.let {
            logError("检查麦克风权限：scene = ${internalSceneName(scene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${it.javaClass.name}")
            createCheckCallback(scene, isForceNotify, callback, it).apply {
                if (queryMicPermission()) onPermissionGranted() else onPermissionDenied()
            }
        } ?: run {
            logError("取消触发检查麦克风权限（当前FragmentActivity页面为空）：scene = ${internalSceneName(scene)}, callback = $callback")
            callback?.onPermissionDenied()
            return
        }
    }

    /**
     * Internal, so it can also be called from outside this class to end polling.
     */
    internal fun stopPeriodicCheck() {
        logError("停止定时任务（轮训麦克风授权状态）")
        Schedulers.cancel(_checkTask)
    }

    /**
     * Only an unfinished, valid order restarts polling. A finished order leaves polling as it was.
     */
    override fun onOrderOrStateChanged(order: AudioRecordBizManagers.BizOrderServingManager.BizOrder) {
        if (!order.isFinished() && order.isValid()) {
            logError("订单or服务状态变化（未完单） -> 触发轮训麦克风权限任务")
            startPeriodicCheck()
        }
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        val hasAudioCache = _onlineStateManager.hasAudioCache()
        logError("账户${if (isLogin) "已登录" else "已退登"}(${if (hasAudioCache) "无录音缓存/已出车" else "有录音缓存/已收车"})")

        // Login with an audio cache runs an immediate non-forced scene-2 check and starts polling.
        // Logout, or login without a cache, stops polling.
        if (isLogin && hasAudioCache) {
            dispatchPermissionCheck(2, _acquireTopActivity(), null, false)
            startPeriodicCheck()
        } else {
            stopPeriodicCheck()
        }
    }

    /**
     * Polling continues through a pause while an audio cache exists. It stops only when there is
     * none.
     */
    override fun onAudioRecordPause() {
        if (!_onlineStateManager.hasAudioCache()) stopPeriodicCheck()
    }

    /**
     * Uses the same rule as pause: polling stops only without an audio cache.
     */
    override fun onAudioRecordResume() {
        if (!_onlineStateManager.hasAudioCache()) stopPeriodicCheck()
    }

    /**
     * Both start and stop schedule the poll. runPeriodicCheck then uses canCheckMicPermission to
     * decide whether to act.
     */
    override fun onAudioRecordStart() = startPeriodicCheck()

    override fun onAudioRecordStop() = startPeriodicCheck()

    /**
     * Marks Int parameters that carry internal scene values rather than public
     * MicPermissionCheckScene values.
     */
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class InternalMicPermisCheckScene

    private fun createCheckCallback(
        @InternalMicPermisCheckScene scene: Int, isForceNotify: Boolean,
        callback: MicPermissionCheckCallback?, curPage: FragmentActivity
    ): MicPermissionCheckCallback {
        return CheckCallbackDelegate(
            scene, isForceNotify, callback, curPage,
            _bizViewService, _onlineStateManager
        )
    }

    /**
     * Handles each result in this order: log it, forward it to the optional caller callback, then
     * update the shared grant state. So the caller is notified even when updateGrantState later
     * suppresses the broadcast.
     */
    private class CheckCallbackDelegate(
        @InternalMicPermisCheckScene private val _scene: Int,
        private val _isForceNotify: Boolean,
        private val _callback: MicPermissionCheckCallback?,
        private val _curPage: FragmentActivity,
        private val _bizViewService: BizViewServiceDelegate,
        private val _onlineStateManager: BizOnlineStateManagerDelegate
    ) : MicPermissionCheckCallback {
        override fun onPermissionGranted() {
            logError("${internalSceneName(_scene)}麦克风权限状态：已授权")
            _callback?.onPermissionGranted()
            updateGrantState(true)
        }

        override fun onPermissionDenied() {
            logError("${internalSceneName(_scene)}麦克风权限状态：已禁止")
            _callback?.onPermissionDenied()
            updateGrantState(false)
        }

        companion object {
            /**
             * Held in the companion, so this state is shared by every delegate instance. It starts
             * at 0, so the first result always differs and is always broadcast.
             */
            var curGrantState = 0

            /**
             * Kept in a SoftReference, so the garbage collector may clear it and a later dismiss
             * then finds nothing.
             */
            private var latestTipsDialog: SoftReference<AudioRecordBizManagers.BizViewService.BizDialog?>? = null

            /**
             * Does nothing when no dialog is stored or the reference was cleared. It always resets
             * the field to null.
             */
            fun dismissLatestTipsDialog() {
                latestTipsDialog?.get()?.dismiss()
                latestTipsDialog = null
            }
        }

        private fun updateGrantState(isGranted: Boolean) {
            val state = if (isGranted) 1 else 2
            // Example: the state is 2 and a polling check, which is non-forced, is denied again.
            // The method returns here with no dialog and no broadcast. A forced check with the
            // same result goes on and shows the dialog and broadcasts again.
            if (!_isForceNotify && curGrantState == state) {
                logError("取消批量回调麦克风权限状态（未变化：$isGranted，且非强制回调）:${internalSceneName(_scene)}")
                return
            }
            curGrantState = state
            showTipsDialogIfNeed(isGranted)
            callbackListeners(isGranted)
        }

        private fun callbackListeners(isGranted: Boolean) {
            // Posted through Schedulers, so bizManagers listeners run after the check's call
            // stack, not inside it.
            Schedulers.post {
                with(AudioRecordBizHolder.bizManagers) {
                    if (isGranted) onMicPermissionGranted() else onMicPermissionDenied()
                }
            }
        }

        private fun showTipsDialogIfNeed(isGranted: Boolean) {
            // Any earlier dialog is dismissed first, even on a grant, so a new grant closes an old
            // denial dialog.
            dismissLatestTipsDialog()
            if (isGranted) return
            // The scene picks the dialog. Scenes without a case give null, which is still wrapped
            // in a SoftReference.
            val dialog = when (_scene) {
                0 ->
                    _bizViewService.showDefaultDialog(_curPage, _scene) {
                        showToast(_curPage) { _bizViewService.showToast(it) }
                    }

                1 ->
                    _bizViewService.showStartOffDialog(_curPage, _scene) {
                        showToast(_curPage) { _bizViewService.showToast(it) }
                    }

                2 -> {
                    // Scene 2 resets the online state before showing its dialog.
                    _onlineStateManager.resetOnlineState()
                    _bizViewService.showAutoEndOffDialog(_curPage, _scene) {
                        showToast(_curPage) { _bizViewService.showToast(it) }
                    }
                }

                3 ->
                    _bizViewService.showTripCheckDialog(_curPage, _scene) {
                        // Scene 3's dialog action retries the request with this same delegate as
                        // the callback. The retry result therefore goes through updateGrantState
                        // with this delegate's scene and force flag.
                        MicPermissionCheckFragment.retryRequest(
                            _scene, _curPage,
                            this@CheckCallbackDelegate, AudioRecordBizHolder.logger
                        )
                        showToast(_curPage) { _bizViewService.showToast(it) }
                    }

                6 ->
                    _bizViewService.showAiAssistantDialog(_curPage, _scene) {
                        showToast(_curPage) { _bizViewService.showToast(it) }
                    }

                else -> null
            }
            latestTipsDialog = SoftReference(dialog)
        }
    }

    /**
     * 请求麦克风权限
     */
    private fun performRequestMicPermission(
        @InternalMicPermisCheckScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        isForceNotify: Boolean
    ) {
        (curPage ?: _acquireTopActivity())?.let {
            logError("请求麦克风权限：scene = ${internalSceneName(scene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${it.javaClass.name}")
            // Hands the permission request to MicPermissionCheckFragment with a new delegate. The
            // trailing lambda supplies a float card view built for that page by _bizViewService.
            MicPermissionCheckFragment.requestPermission(
                scene, it,
                createCheckCallback(scene, isForceNotify, callback, it)
            ) {
                _bizViewService.createPermissionFloatCardView(it)
            }
        } ?: run {
            // Reached when neither curPage nor the top activity is available. Only the caller's
            // callback is told about a denial.
            logError("取消触发请求麦克风权限（当前页面非FragmentActivity）：scene = ${internalSceneName(scene)}, callback = $callback")
            callback?.onPermissionDenied()
            return
        }
    }

    /*begin*****************************定时轮训麦克风权限授权状态***********************************/

    /**
     * 是否可以检查麦克风权限
     */
    private fun canCheckMicPermission(): Boolean {
        // Polling checks need both a login and an audio cache. If either is missing, the poll
        // stops re-arming.
        if (!_passportManager.isLogin()) {
            logError("不能check麦克风授权状态（未登录）")
            return false
        }

        if (!_onlineStateManager.hasAudioCache()) {
            logError("不能check麦克风授权状态（没有缓存）/没出车")
            return false
        }

        return true
    }

    /**
     * Called on each matching event, so every call passes the same _checkTask to
     * Schedulers.schedule.
     */
    private fun startPeriodicCheck() {
        logError("开始定时任务（轮训麦克风授权状态）")
        Schedulers.schedule(_checkTask, PERMISSION_CHECK_INTERVAL)
    }

    private fun runPeriodicCheck() {
        logError("麦克风授权状态轮训任务触发")
        if (!canCheckMicPermission()) {
            logError("麦克风授权状态轮训任务取消")
            return
        }
        // Uses scene 3 while an order is served and scene 2 otherwise. The check is non-forced, so
        // a dialog appears only when the state changes.
        dispatchPermissionCheck(
            if (_orderServingManager.isServing())
                3
            else 2, _acquireTopActivity(), null, false
        )
        logError("麦克风授权状态轮训任务触发 -> 继续轮训")
        // Re-arms only after the guard passes. Once the guard fails, polling ends until an event
        // calls startPeriodicCheck again.
        Schedulers.schedule(_checkTask, PERMISSION_CHECK_INTERVAL)
    }

    /*end*********************************定时轮训麦克风权限授权状态*********************************/

    /*begin*****************************检查麦克风授权*********************************************/

    internal fun setDialogShown(@InternalMicPermisCheckScene scene: Int, isShown: Boolean) = logError("${internalSceneName(scene)}提示弹窗已展示：$isShown")

    /**
     * Only logs the user's choice. Nothing is stored.
     */
    internal fun updateUserChoice(@InternalMicPermisCheckScene scene: Int, goSettings: Boolean) = logError("${internalSceneName(scene)}用户选择去设置：$goSettings")

    internal fun dismissTipsDialog() {
        CheckCallbackDelegate.dismissLatestTipsDialog()
    }

    /**
     * Public check entry point. It is non-forced, so an unchanged result reaches the caller's
     * callback but neither reopens a dialog nor broadcasts.
     */
    fun checkMicPermission(
        @MicPermissionCheckScene scene: Int, curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        mapScene(scene).let {
            logError("触发检查麦克风权限：scene = ${sceneName(scene)}, mappedScene = ${internalSceneName(it)}, callback = $callback")
            dispatchPermissionCheck(
                scene = it,
                curPage = curPage,
                callback = callback,
                isForceNotify = false
            )
        }
    }

    /**
     * 是麦克风权限判读场景映射
     */
    @InternalMicPermisCheckScene
    private fun mapScene(@MicPermissionCheckScene scene: Int): Int =
        when (scene) {
            // Example: scene 5 becomes 3 while an order is served, 2 when online and not serving,
            // and 1 otherwise.
            5 -> {
                if (_orderServingManager.isServing()) {
                    3
                } else if (_onlineStateManager.isOnline()) { //已经出车
                    2
                } else 1

            }

            // Scene 4 becomes 2 when online and 1 when offline, whatever the order state.
            4 -> { //行程结束页
                if (_onlineStateManager.isOnline()) {
                    2
                } else 1
            }

            else -> scene //不做映射
        }

    /*end*******************************检查麦克风授权*********************************************/

    /*begin*****************************请求麦克风权限***********************************************/

    fun requestMicPermission(
        @MicPermissionCheckScene scene: Int, curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Public request entry point. The request is always forced, so its result always updates
        // the dialog and broadcasts.
        mapScene(scene).let {
            AudioRecordBizHolder.logger.info("触发请求麦克风权限：scene = ${sceneName(scene)}, mappedScene = ${internalSceneName(it)}, callback = $callback, curPage = ${curPage?.javaClass?.name}")
            performRequestMicPermission(
                scene = it,
                curPage = curPage,
                callback = callback,
                isForceNotify = true
            )
        }
    }

    /*end*******************************请求麦克风权限*********************************************/

    /*begin*****************************检查|请求麦克风权限的通用方法*******************************/

    fun queryMicPermission(): Boolean {
        // Asks MicPermissionCheckFragment using the application context, so the answer does not
        // depend on the current page.
        return MicPermissionCheckFragment.hasPermission(AudioRecordBizHolder.appContext).also { _hasPermission ->
            logError("查询麦克风权限：$_hasPermission")
        }
    }

    /*end*******************************检查|请求麦克风权限的通用方法*******************************/
}
