/*
 * Adds two guide-sign events to the pay-method click callback: one for the guide as a whole, one
 * for a single entry.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener : OnPayMethodClickListener {
    fun onGuideSignClick(@Nullable signGuideModel: SignGuideModel)
    fun onGuideSignItemClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)
}
