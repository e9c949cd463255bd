package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * State of the SFC (carpool) home: the index, activities and travels answered by the server;
 * [modelLiveData] tells observers each time the model changed.
 */
class SFCHomeViewModel : ViewModel() {

    class SFCModel {
        var index: JsonObject? = null
        var acts: JsonElement? = null
        var travels: JsonElement? = null
    }

    val sfcModel = SFCModel()
    val modelLiveData = MutableLiveData<SFCModel>()
    val errorLiveData = MutableLiveData<Boolean>()
    val travelListLiveData = MutableLiveData<JsonElement?>()

    fun applyIndex(response: SFCIndexResponse) {
        sfcModel.index = response.data
        errorLiveData.postValue(false)
        notifyDataChanged()
    }

    fun notifyDataChanged() {
        modelLiveData.postValue(sfcModel)
    }
}
