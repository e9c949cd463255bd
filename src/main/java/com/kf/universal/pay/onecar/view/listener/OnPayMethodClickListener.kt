package com.kf.universal.pay.onecar.view.listener

import com.kf.universal.pay.biz.model.UniversalPayItemModel

/**
 * Told when a pay method row is tapped: its id and its row model.
 */
interface OnPayMethodClickListener {
    fun onPayMethodClick(id: Int, model: UniversalPayItemModel)
}
