package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import com.didi.sdk.business.view.base.IPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView

/** Drives the recommended-passenger card: binds itself and opens the card's popup. */
class RecommendPsgCardPresenter(context: Context?, private val view: IRecommendPsgCardView) :
    IPresenter<IRecommendPsgCardView>(context) {

    init {
        mView = view
        view.bindPresenter(this)
    }

    fun showPopup(context: Context?, title: String?, content: String?) {
        view.showRecommendPopup(context, RecommendPsgPopupViewBean(title, content))
    }
}
