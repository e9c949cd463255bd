package com.didi.sdk.foundation.hybrid.model

/**
 * A toggle's rule for page parameters: the keys to drop and the keys to add.
 */
class WebParamHandled {
    var removeParams: MutableList<String>? = null
    var addParams: MutableList<String>? = null
}
