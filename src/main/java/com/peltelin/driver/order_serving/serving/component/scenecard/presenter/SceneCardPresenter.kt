package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.view.View
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView

/** Loads the order's scene card ("dGetSceneCard") into its view; no card hides the view. */
class SceneCardPresenter(private val view: ISceneCardView) {

    fun load(orderId: String?) {
        view.setPresenter(this)
        SceneCardRequest().requestSceneCard(orderId, object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(id: String?, response: SceneCardResponse?) {
                val data = response?.data
                if (response != null && response.errno == 0 && data != null) {
                    view.setSceneCardInfo(data)
                    view.setViewVisible(View.VISIBLE)
                } else {
                    view.setViewVisible(View.GONE)
                }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                view.setViewVisible(View.GONE)
            }
        })
    }
}
