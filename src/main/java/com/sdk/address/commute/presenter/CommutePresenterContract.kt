package com.sdk.address.commute.presenter

/**
 * Commute info page: its view (times, trip-message switch, loading) and presenter.
 */
interface CommutePresenterContract {
    interface CommuteTipsView {
        fun showLoading(cancelable: Boolean)
        fun hideLoading()
        fun isViewDestroyed(): Boolean
        fun showWorkTime(toWorkTime: String?)
        fun showHomeTime(toHomeTime: String?)
        fun setTripMessageTipsChecked(checked: Boolean)
        fun showCommuteInfoResult(success: Boolean)
    }

    interface CommuteTipsPresenter {
        fun updateTripMessageTips(commute_push_switch: Boolean)
        fun updateWorkTime2(oldTime: String, toWorkTime: String?)
        fun updateHomeTime2(oldTime: String, toHomeTime: String?)
        fun loadCommuteInfo()
    }
}
