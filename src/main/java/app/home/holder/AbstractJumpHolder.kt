/*
 * Binds home list items that carry a HomeMsg and turns taps into jumps. bindItem checks the item
 * type, casts the payload and passes it to the subclass's bindHomeMsg. The click handlers start a
 * jump with a type code, then record a "home" click.
 */
package app.home.holder

import android.view.View
import com.didi.sdk.business.api.BusinessSdk
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListItem
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.home.util.HomeTracker as HomeTrackUtil
import jump.JumpHelper

abstract class AbstractJumpHolder(itemView: View) : HHHomeListAdapter.BaseHolder(itemView) {

    private val jumpButtonType = 1

    private val TYPE_JUMP_BOTTOM = 2

    private val jumpCardType = 3

    final override fun bindItem(itemData: HomeListItem.ItemData, position: Int) {
        // Only message card items can be bound here; other types fail loudly in debug builds
        if (itemData.type != 3 &&
            itemData.type != 6 &&
            itemData.type != 20 &&
            itemData.type != 5) {
            // In non-debug builds a mismatched item is silently left unbound, so the holder keeps
            // whatever it showed before.
            if (BusinessSdk.getConfig().isDebuggable) {
                throw IllegalStateException(
                    "The type(${itemData.type}) mismatch, expect type is 3 or 6 or 5"
                )
            }
        } else {
            // An accepted type is assumed to carry a HomeMsg, so any other payload fails this
            // cast.
            bindHomeMsg(itemData.data as HomeMsg)
        }
    }

    abstract fun bindHomeMsg(msgHH: HomeMsg)

    protected open fun onJumpButtonClicked(msgHH: HomeMsg) {
        JumpHelper.startJump(itemView.context, msgHH, jumpButtonType)
        HomeTrackUtil.trackMsgItemClick("home", msgHH.mStatisticsContent)
    }

    /**
     * The jump starts before the click is tracked.
     */
    protected open fun onJumpBottomClicked(msgHH: HomeMsg) {
        JumpHelper.startJump(itemView.context, msgHH, jumpCardType)
        HomeTrackUtil.trackMsgItemClick("home", msgHH.mStatisticsContent)
    }
}
