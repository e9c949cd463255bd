/*
 * View contract for the recommended-passenger card: a presenter is set on it, and it then receives
 * response data, timed messages, hide requests and visibility changes.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/**
 * 推荐乘客ViewInterface
 */
interface IRecommendPsgView : BaseView {

    /**
     * The presenter parameter is nullable, so null may be passed in.
     */
    fun setPresenter(presenter: RecommendPsgPresenter?)

    /**
     * 设置推荐乘客信息
     *
     * @param info 推荐数据
     */
    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    /**
     * 显示消息
     *
     * @param showText 消息内容
     * @param contentShowDuration 显示时长
     */
    fun showMessage(showText: String?, contentShowDuration: Int)

    /**
     * 隐藏卡片
     */
    fun hide()

    /**
     * Visibility arrives as a plain Int rather than a Boolean.
     */
    fun setViewVisible(visibleValue: Int)
}
