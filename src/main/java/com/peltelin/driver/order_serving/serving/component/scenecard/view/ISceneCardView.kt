/*
 * View contract for the scene card: a presenter is set, then nullable card data and visibility
 * values are pushed to the view.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * 场景化卡片
 */
interface ISceneCardView : BaseView {

    fun setPresenter(presenter: SceneCardPresenter?)

    /**
     * 设置场景化卡片信息
     */
    fun setSceneCardInfo(info: SceneCardResponse.Data?)

    fun setViewVisible(visibleValue: Int)
}
