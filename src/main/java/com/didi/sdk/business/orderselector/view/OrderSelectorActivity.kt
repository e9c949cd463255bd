package com.didi.sdk.business.orderselector.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.didi.sdk.business.core.orderselector.view.OrderSelectorFragmentFactory
import com.didi.sdk.business.core.orderselector.view.OrderSelectorViewModelFactory
import com.didi.sdk.business.view.BaseRawActivity
import order.tabs.OrderTabs

/**
 * The order selector: one list fragment per tab (OrderTabs), each with its view model from the
 * activity's store; every touch goes to the tabs' view models for the anti-cheat record.
 */
class OrderSelectorActivity : BaseRawActivity() {

    /** A tab's view model. */
    interface OrderListViewModel

    /** A tab's view model that records the page's touches. */
    interface ViewTouchEventDispatcher : OrderListViewModel {
        fun dispatchTouchEvent(ev: MotionEvent)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val ctx = context ?: return
            val intent = Intent(ctx, OrderSelectorActivity::class.java)
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }

    private val viewModels = ArrayList<OrderListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tab = OrderTabs.getTabTypes().first()
        OrderSelectorViewModelFactory().viewModelFor(tab, this)?.let { viewModels.add(it) }
        if (savedInstanceState == null) {
            OrderSelectorFragmentFactory().createFragment(tab)?.let {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        viewModels.forEach { (it as? ViewTouchEventDispatcher)?.dispatchTouchEvent(ev) }
        return super.dispatchTouchEvent(ev)
    }
}
