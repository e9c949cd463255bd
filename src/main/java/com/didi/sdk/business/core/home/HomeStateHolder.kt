package com.didi.sdk.business.core.home

import androidx.lifecycle.MutableLiveData

/**
 * Home state shared between the home pieces: whether the mode-settings button shows.
 */
object HomeStateHolder {
    private val modelSettings = MutableLiveData<Boolean>()

    @JvmStatic
    fun modelSettingsLiveData(): MutableLiveData<Boolean> = modelSettings
}
