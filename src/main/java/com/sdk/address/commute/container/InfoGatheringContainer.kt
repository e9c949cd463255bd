/*
 * Commute info-gathering container: lays out the base class's explanation views, then appends the
 * info-gathering explanation layout beneath them in the same parent.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.poibase.AddressParam
import host.HostContainerContract

/**
 * 通勤 - 收集信息
 */
class InfoGatheringContainer(hostActivity: HostContainerContract.HostActivity) : CommonAddressContainerBase(hostActivity) {

    override fun inflateExplainLayout(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*,*>) {
        super.inflateExplainLayout(inflate, parent,addressParam)
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }
}
