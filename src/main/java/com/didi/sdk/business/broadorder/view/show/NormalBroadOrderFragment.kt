package com.didi.sdk.business.broadorder.view.show

/**
 * The popup page of an ordinary broadcast order.
 */
class NormalBroadOrderFragment : BaseBroadOrderFragment()
