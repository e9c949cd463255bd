/*
 * Generic base response adding a nullable data payload read from the JSON field data.
 */
package com.peltelin.driver.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * 首页接口响应基类
 */
open class HomeResponse<T> : BaseNetResponse() {
    @JvmField
    @SerializedName("data")
    var data: T? = null
}
