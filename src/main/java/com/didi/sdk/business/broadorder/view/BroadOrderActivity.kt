/*
 * Shows a full-screen order popup that the back key cannot close. actionStart launches it in a new
 * task without animation and records whether the app was in the background. onCreate registers the
 * activity as observer of the view model's broadOrder LiveData. onChanged then fills
 * order_show_layout with a special or normal fragment the first time a non-null order arrives.
 * After that, forward lets callers swap the container's content.
 */
package com.didi.sdk.business.broadorder.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.broadorder.BroadOrderServiceProvider
import com.didi.sdk.business.broadorder.R
import com.didi.sdk.business.broadorder.report.BroadOrderReporter
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.view.show.BaseBroadOrderFragment
import com.didi.sdk.business.broadorder.view.show.NormalBroadOrderFragment
import com.didi.sdk.business.broadorder.view.show.SpecialBroadOrderFragment
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.tools.utils.app.AppUtils

/**
 * 抢单弹窗页面
 *
 */
@BroadOrderServiceProvider.OrderFilter(
    policy = BroadOrderServiceProvider.OrderFilteringPolicy.DISCARD
)
class BroadOrderActivity : BaseRawActivity(), Observer<BroadOrder?> {

    companion object {
        private const val logTag = "BroadOrderActivity -> "

        private const val IS_OPEN_FROM_BACKGROUND = "IS_OPEN_FROM_BACKGROUND"

        /**
         * start a broad order page.
         */
        @JvmStatic
        fun actionStart(context: Context?) {
            // Falls back to the provider's context when none is passed; FLAG_ACTIVITY_NEW_TASK is
            // required because that context may not be an Activity.
            val ctx = context ?: ContextProviderService.getInstance().context
            if (ctx != null) {
                val intent = Intent(ctx, BroadOrderActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) // ! 不要动画,立即启动
                // Background state is sampled at launch time, before this page comes to the front.
                intent.putExtra(IS_OPEN_FROM_BACKGROUND, AppUtils.appState.isAppOnBackground(ctx))
                // Catching Throwable keeps a failed launch from reaching the caller; it is only
                // logged.
                try {
                    ctx.startActivity(intent)
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .info(logTag + "Failed to start broad order page. ", e)
                }
            } else {
                Logger.getInstance()
                    .info(logTag + "Cancel to start broad order page. (context is null)")
            }
        }
    }

    /**
     * Set on the first shown order and never cleared, so later orders reaching this instance are
     * dropped.
     */
    private var showFragment: BaseBroadOrderFragment? =
        null // ? store show fragment for logic compare, check repeated action.

    private var isOpenFromBackground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initialize layout and logic.
        isImmersive = false
        statusBarConfig =
            BaseRawActivity.Config.Builder().setBarColor(R.color.transparent).build()
        // Defaults to false when the extra is absent, e.g. if started other than through
        // actionStart.
        isOpenFromBackground = intent.getBooleanExtra(IS_OPEN_FROM_BACKGROUND, false)
        setContentView(R.layout.activity_borad_order)
        // With the activity as lifecycle owner, onChanged only fires while it is at least started,
        // and observation ends on destroy.
        ViewModelProviders.of(this@BroadOrderActivity)[BroadOrderViewModel::class.java]
            .broadOrder.observe(this@BroadOrderActivity, this@BroadOrderActivity)

        Logger.getInstance().debug("BroadOrderActivity -- > onCreate")
        BroadOrderReporter.report(isOpenFromBackground)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Logger.getInstance().debug("BroadOrderActivity -- > onNewIntent")
        // The extra of the new intent is not read, so this reports the flag captured in onCreate.
        BroadOrderReporter.report(isOpenFromBackground)
    }

    /**
     * Not calling super means the back key never finishes the page.
     */
    override fun onBackPressed() {
        // mask event, do nothing.
        Logger.getInstance().info(logTag + "onBackPressed")
    }

    /**
     * 在抢单弹窗页面显示抢单,替换弹窗内容与界面.
     */
    override fun onChanged(broadOrder: BroadOrder?) {
        if (broadOrder == null) {
            Logger.getInstance()
                .info(logTag + "Cancel show broad order. (empty order cache)")
            return
        }
        // Guards against a repeated or updated order replacing the fragment already on screen.
        if (showFragment != null) { // ! only support display once.
            Logger.getInstance()
                .info(logTag + "Cancel show broad order. (there is page already)")
            return
        }
        showFragment = if (broadOrder.isSpecial) SpecialBroadOrderFragment() else
            NormalBroadOrderFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.order_show_layout, showFragment!!).commit()
    }

    fun forward(fragment: Fragment) {
        // Re-committing an already added instance would fail, so it is skipped; otherwise replace
        // removes whatever occupies the container.
        if (fragment.isAdded) {
            Logger.getInstance()
                .info(logTag + "Cancel forward page. (has added already)")
            return
        }
        // commit can throw, e.g. IllegalStateException after the state has been saved; such
        // failures are logged instead of crashing.
        try {
            Logger.getInstance().info(logTag + "forward $fragment")
            supportFragmentManager.beginTransaction()
                .replace(R.id.order_show_layout, fragment).commit()
        } catch (e: Exception) {
            Logger.getInstance()
                .info(logTag + "Failed to forward page. $fragment, " + e.localizedMessage)
        }
    }
}
