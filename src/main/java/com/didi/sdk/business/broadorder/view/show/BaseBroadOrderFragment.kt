package com.didi.sdk.business.broadorder.view.show

import com.didi.sdk.business.core.broadorder.view.show.BroadGrabOrderShowFragment

/**
 * A page of the broadcast-order popup (page type broadorder_grab).
 */
open class BaseBroadOrderFragment : BroadGrabOrderShowFragment()
