// Stand-in for the watermark SDK's response model (com.didiglobal.watermark.model.WatermarkResponse):
// status, the watermark image address and the data block with the watermark's short code.
package com.didiglobal.watermark.model

class WatermarkResponse(
    val errno: Int = -1,
    val errmsg: String? = null,
    val imageUrl: String? = null,
    val data: Data? = null
) {
    class Data(val shortCode: String? = null)
}
