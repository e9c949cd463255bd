package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.view.View
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView

/** Shows a recommended passenger on its view, or hides the view when there is none. */
class RecommendPsgPresenter(private val view: IRecommendPsgView) {

    fun onRecommend(response: RecommendPsgResponse?) {
        view.setPresenter(this)
        val data = response?.data
        if (response == null || response.errno != 0 || data == null) {
            view.hide()
            return
        }
        view.setRecommendInfo(data)
        view.setViewVisible(View.VISIBLE)
        view.showMessage(data.text, data.showDuration)
    }
}
