package com.didi.sdk.business.broadorder.view.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.didi.sdk.business.broadorder.R
import com.didi.sdk.business.broadorder.view.BroadOrderViewModel
import com.didi.sdk.business.core.broadorder.FlavorBroadOrderManager
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.view.show.BroadGrabOrderShowFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A page of the broadcast-order popup (page type broadorder_grab): the order of the popup's
 * BroadOrderViewModel, a grab button that accepts it and a close button; both leave the popup
 * with the order cache cleared, as back is consumed by the activity.
 */
open class BaseBroadOrderFragment : BroadGrabOrderShowFragment() {

    /** The page's heading. */
    open val titleRes: Int = R.string.hh_broadorder_title_normal

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_broadorder_fragment_order_show, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.order_title).setText(titleRes)
        view.findViewById<View>(R.id.order_close).setOnClickListener { close() }
        ViewModelProviders.of(requireActivity())[BroadOrderViewModel::class.java].broadOrder
            .observe(viewLifecycleOwner, Observer { order -> if (order != null) show(view, order) })
    }

    private fun show(view: View, order: BroadOrder) {
        view.findViewById<TextView>(R.id.order_from).text = order.mFromAddr
        view.findViewById<TextView>(R.id.order_to).text = order.mToAddr
        view.findViewById<TextView>(R.id.order_price).text =
            if (order.mPrice.isNullOrEmpty()) order.mDistance else order.mPrice
        view.findViewById<TextView>(R.id.order_expire).text = if (order.mExpireTime <= 0) null else
            getString(R.string.hh_broadorder_expire,
                SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(order.mExpireTime)))
        view.findViewById<View>(R.id.order_grab).setOnClickListener {
            FlavorBroadOrderManager.acceptBroadOrder(order)
            close()
        }
    }

    /** The order is no longer waiting: the cache drops it and the popup finishes. */
    private fun close() {
        BroadOrderBusinessService.getInstance().orderCache.clear()
        activity?.finish()
    }
}
