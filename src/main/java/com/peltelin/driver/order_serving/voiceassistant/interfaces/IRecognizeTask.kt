/*
 * Lifecycle contract shared by recognition tasks: initialize, release, and toggle whether results
 * reach the caller.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {
    /**
     * 初始化
     */
    fun init(): IRecognizeTask

    /**
     * 释放资源
     */
    fun release()

    /**
     * 设置是否需要回调给使用方
     */
    fun setNeedCallback(needCallback: Boolean)
}
