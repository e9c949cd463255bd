package com.didi.sdk.foundation.hybrid.view

import com.didi.onehybrid.container.HybridableContainer
import com.didi.sdk.foundation.hybrid.model.HybridModel

/**
 * A screen that shows a hybrid page: its activity, web view and the page it shows.
 */
interface HybridContainer : HybridableContainer {
    val hybridModel: HybridModel?
}
