package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.poibase.AddressParam
import hostcontainer.HostContainerContract

/**
 * A page container shown by a HostContainerContract host: it builds its views into the host's
 * parent (the explain part first), gets back presses and results, and knows when it is destroyed.
 */
open class CommonAddressContainerBase(val hostActivity: HostContainerContract.HostActivity) {

    private var destroyed = false

    open fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        destroyed = false
        inflateExplainLayout(inflate, parent, addressParam)
    }

    open fun inflateExplainLayout(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
    }

    open fun onBackPressed(): Boolean = false

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    open fun onDestroyView() {
        destroyed = true
    }

    open fun isDestroyed(): Boolean = destroyed

    open fun showLoading(cancelable: Boolean) {
        hostActivity.showLoading(cancelable)
    }

    open fun hideLoading() {
        hostActivity.hideLoading()
    }

    open fun setDataLoaded(loaded: Boolean) {
    }
}
