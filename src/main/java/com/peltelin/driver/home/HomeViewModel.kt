package com.peltelin.driver.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.home.HHHomeRepository
import com.didi.sdk.business.core.home.api.HomeRefreshApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.model.NIndexMenuResponse
import org.greenrobot.eventbus.EventBus

/**
 * Loads the home menu (nIndex/menu) that decides which home page shows.
 */
class HomeViewModel : ViewModel(), HomeRefreshApi.Listener {

    val menuData = MutableLiveData<NIndexMenuResponse.Data>()

    init {
        HomeRefreshApi.getInstance().addListener(this)
    }

    // A refresh asked through HomeRefreshApi (also sent when the home load's running dispatches
    // answer) reloads the menu only, so the load does not start itself again.
    override fun onRefresh() {
        refreshMenu()
    }

    /** Loads the home data (city, dIndex, running dispatches), then the menu. */
    fun refresh() {
        HHHomeRepository.load(null)
        refreshMenu()
    }

    private fun refreshMenu() {
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(true))
        val param = NetParam.Builder()
            .baseUrl(AppEnvironment.getInstance().host)
            .path("nIndex/menu")
            .addParam("city_id", LocationProvider.getInstance().cityId)
            .build()
        NetRequestManager.getInstance().execute(param, object : NetRequestCallback<NIndexMenuResponse> {
            override fun onReceiveResponse(tag: String?, response: NIndexMenuResponse?) {
                EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(false))
                if (response != null && response.errno == 0) {
                    menuData.postValue(response.data)
                }
            }

            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(false))
            }
        })
    }

    override fun onCleared() {
        HomeRefreshApi.getInstance().removeListener(this)
    }
}
