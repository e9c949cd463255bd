package com.didi.sdk.business.broadorder.view.show

import com.didi.sdk.business.broadorder.R

/**
 * The popup page of a special broadcast order.
 */
class SpecialBroadOrderFragment : BaseBroadOrderFragment() {
    override val titleRes: Int = R.string.hh_broadorder_title_special
}
