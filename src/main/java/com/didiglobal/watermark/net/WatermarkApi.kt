/*
 * A Retrofit declaration of a single JSON POST that takes a WatermarkRequest body and returns a
 * Call, which must be executed or enqueued to get the response.
 */
package com.didiglobal.watermark.net

import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface WatermarkApi {

    /**
     * POST /ssp/guard/driver/getWatermarkImage
     */
    @Headers("Content-Type: application/json")
    @POST("/ssp/guard/driver/getWatermarkImage")
    fun fetchWatermarkData(@Body request: WatermarkRequest): Call<WatermarkResponse>
}
