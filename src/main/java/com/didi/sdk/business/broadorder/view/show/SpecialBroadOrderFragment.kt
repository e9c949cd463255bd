package com.didi.sdk.business.broadorder.view.show

/**
 * The popup page of a special broadcast order.
 */
class SpecialBroadOrderFragment : BaseBroadOrderFragment()
