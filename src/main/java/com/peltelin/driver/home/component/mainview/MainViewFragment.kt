package com.peltelin.driver.home.component.mainview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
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
 * The V1 home page: location refresh button and the quick entries of the menu.
 */
class MainViewFragment : Fragment() {

    private var scope: CoroutineScope? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_home_main_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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
        scope?.cancel()
        scope = null
        super.onDestroyView()
    }
}
