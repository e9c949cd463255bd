// Stand-in for the watermark SDK's request model (com.didiglobal.watermark.model.WatermarkRequest):
// the page the watermark image is asked for.
package com.didiglobal.watermark.model

class WatermarkRequest(
    val pageId: String? = null,
    val width: Int = 0,
    val height: Int = 0
)
