/*
 * View contract for the recommended-passenger card, which takes a bound presenter and shows a
 * popup built from popup bean data.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

interface IRecommendPsgCardView : BaseView {
    /**
     * Takes the presenter this card view works with.
     */
    fun bindPresenter(presenter: RecommendPsgCardPresenter)

    /**
     * 显示推荐弹窗
     */
    fun showRecommendPopup(context: Context?, info: RecommendPsgPopupViewBean)
}
