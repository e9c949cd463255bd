package com.peltelin.driver.home.component.mainview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.holder.NormalMsgViewHolder
import app.home.holder.WeakMsgViewHolder
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListItem
import com.didi.sdk.business.core.home.msg.HomeMsgDb
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeViewModel
import com.peltelin.driver.home.component.mainview.widgets.header.HomeJinGangView
import com.peltelin.driver.home.component.mainview.widgets.header.JinGangCardToggleProvider
import com.peltelin.driver.home.component.mainview.widgets.header.MainScopeProvider
import com.peltelin.driver.home.component.mainview.widgets.header.refreshCardsOne
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The V1 home page: location refresh button, the quick entries of the menu and the message cards.
 */
class MainViewFragment : Fragment() {

    private var scope: CoroutineScope? = null

    private val msgAdapter = HHHomeListAdapter().apply {
        for (type in intArrayOf(3, 6, 20)) registerHolder(type) { inflater, parent -> NormalMsgViewHolder.create(inflater, parent) }
        registerHolder(5) { inflater, parent -> WeakMsgViewHolder.create(inflater, parent) }
    }

    /** Any stored, removed or changed message reloads the cards from the database. */
    private val msgListener = object : HomeMsgDb.Listener {
        override fun onInsert(msg: HomeMsg) = refreshMsgs()
        override fun onDelete(msg: HomeMsg) = refreshMsgs()
        override fun onUpdate(msg: HomeMsg) = refreshMsgs()
    }

    private fun refreshMsgs() {
        msgAdapter.setItems(HomeMsgDb.getAllMsgs().filter { it.mMsgType in intArrayOf(3, 5, 6, 20) }
            .map { HomeListItem.ItemData(it.mMsgType, it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_home_main_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.home_msg_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = msgAdapter
        }
        HomeMsgDb.getInstance().addListener(msgListener)
        refreshMsgs()
        val jinGang = view.findViewById<HomeJinGangView>(R.id.home_jingang_view)
        val mainScope = MainScopeProvider.getMainScope()
        scope = mainScope
        val viewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        viewModel.menuData.observe(viewLifecycleOwner) { data ->
            val links = data?.quickLinks ?: return@observe
            val toggle = JinGangCardToggleProvider.getJinGangCardToggle()
            val pageUrl = toggle?.experiment?.getParam("url", "") ?: ""
            mainScope.launch { refreshCardsOne(jinGang, links, pageUrl) }
        }
    }

    override fun onDestroyView() {
        HomeMsgDb.getInstance().removeListener(msgListener)
        scope?.cancel()
        scope = null
        super.onDestroyView()
    }
}
