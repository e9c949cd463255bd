/*
 * A FrameLayout that hosts the driver home screen inside a FragmentActivity and swaps one page
 * fragment (web, V1 home or V2 home) into its page container whenever menu data arrives from the
 * activity-scoped HomeViewModel. Window attach and detach bind and unbind the lifecycle observer,
 * the LiveData observer and the EventBus subscription. Each data update flows through
 * applyMenuData, which loads the logo, picks a page via showPage/createPage and toggles the
 * matching title bar. The chosen tag is persisted to the "home_version" storage, and a
 * personal-center drawer follows the activity's start and destroy events.
 */
package com.peltelin.driver.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.PageCacheManager
import com.didi.sdk.business.api.StorageProvider
import com.didi.sdk.business.core.home.api.HomeBusinessService
import com.didi.sdk.business.core.home.component.widgets.person.PersonalCenterDrawer
import com.didi.sdk.foundation.hybrid.HybridFactory
import com.didi.sdk.foundation.hybrid.view.HybridPageView
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.MainViewFragment
import com.peltelin.driver.home.component.mainview.widgets.title.HomeTitleView
import com.peltelin.driver.home.component.mainview.widgets.title.HomeV2TitleView
import com.peltelin.driver.home.model.NIndexMenuResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver, Observer<NIndexMenuResponse.Data> {

    companion object {
        /**
         * Argument key under which createPage stores each page's own tag.
         */
        private const val KEY_TAG = "tag"

        /**
         * These tags serve both as fragment-manager tags for reuse and as the values written to
         * version storage.
         */
        private const val TAG_WEB = "page_web"

        private const val TAG_V1_HOME = "hh_v1_home"
        private const val TAG_V2_HOME = "hh_v2_home"
    }

    private val fragmentManager: FragmentManager
    private val lifecycle: Lifecycle

    private val viewModel: HomeViewModel

    private val personalCenterDrawer: PersonalCenterDrawer

    init {
        // Anything other than a FragmentActivity throws at once, because the fragment manager,
        // lifecycle and ViewModel store all come from the activity.
        if (context !is FragmentActivity) {
            throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }
        fragmentManager = context.supportFragmentManager
        lifecycle = context.lifecycle

        // Scoped to the activity, so every view in that activity shares one HomeViewModel and its
        // menuData.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(HomeViewModel::class.java)

        LayoutInflater.from(context).inflate(R.layout.layout_home_activity_view, this, true)

        // Built after inflation, since the drawer's views are found in the layout just inflated.
        personalCenterDrawer = PersonalCenterDrawer(
            context,
            findViewById(R.id.home_v2_drawer_layout_view),
            findViewById(R.id.home_v2_drawer_content),
            com.peltelin.jing.driver.R.id.home_v2_drawer_content
        )
    }

    private val versionStorage = StorageProvider.getInstance().getStorage("home_version")
    private val storageKey = "home_version"

    private var currentPage: Fragment? = null

    override fun onChanged(data: NIndexMenuResponse.Data?) {
        applyMenuData(data)
    }

    override fun onAttachedToWindow() {
        lifecycle.addObserver(this)
        // The activity is the LiveData owner, so updates arrive only while it is at least started.
        viewModel.menuData.observe(context as LifecycleOwner, this)
        EventBus.getDefault().register(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        lifecycle.removeObserver(this)
        viewModel.menuData.removeObserver(this)
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    fun applyMenuData(data: NIndexMenuResponse.Data?) {
        val driverInfo = data?.driverInfo
        if (driverInfo?.titleImgUrl != null) {
            ImageLoader.load(
                findViewById<NetImageView>(R.id.logoView),
                driverInfo.titleImgUrl,
                listener = object : ImageLoader.Listener {
                    override fun onResourceReady(resource: Drawable?): Boolean {
                        // Short-circuit: a null drawable calls onLoadFailed, which sets the
                        // fallback icon and returns true; a real drawable returns false without
                        // touching the view.
                        return resource == null && onLoadFailed()
                    }

                    override fun onLoadFailed(): Boolean {
                        findViewById<NetImageView>(R.id.logoView).setImageResource(R.drawable.ic_home_icon)
                        return true
                    }

                }
            )
        }

        if (driverInfo?.regStatus == 0) { // 注册
            showPage(TAG_WEB, driverInfo.regUrl)
        } else {
            if (data?.unionVersion == 1) { // V2
                showPage(TAG_V2_HOME)
            } else {
                showPage(TAG_V1_HOME)
            }
        }
        // This put runs after showPage's own put, so after a registration web page is shown the
        // storage ends up holding the V1 or V2 tag, not the web tag.
        if (data?.unionVersion == 1) {
            versionStorage.put(storageKey, TAG_V2_HOME)
            findViewById<HomeV2TitleView>(R.id.v2_title).visibility = View.VISIBLE
            findViewById<HomeTitleView>(R.id.v1_title).visibility = View.GONE
        } else {
            versionStorage.put(storageKey, TAG_V1_HOME)
            findViewById<HomeV2TitleView>(R.id.v2_title).visibility = View.GONE
            findViewById<HomeTitleView>(R.id.v1_title).visibility = View.VISIBLE
        }
    }

    private fun showPage(pageTag: String, url: String? = null) {
        // An existing fragment with this tag is reused; createPage runs only when none is found.
        var fragment = fragmentManager.findFragmentByTag(pageTag)
        if (fragment == null) {
            fragment = createPage(pageTag, url)
        }
        // Showing the page already current does nothing, so repeated menu updates don't re-commit
        // transactions.
        if (fragment != currentPage) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            // If createPage returned null, an empty transaction is committed and currentPage
            // becomes null, so the next call retries.
            if (fragment != null) {
                fragmentTransaction.replace(R.id.home_page, fragment, pageTag)
            }
            fragmentTransaction.commit()
            if (fragment is HybridPageView) {
                (fragment as? HybridPageView)?.onPageShow()
            }
            PageCacheManager.getInstance().reset()
            currentPage = fragment

            versionStorage.put(storageKey, pageTag)
        }
    }

    private fun createPage(tag: String, url: String? = null): Fragment? {
        return when (tag) {
            TAG_WEB -> HybridFactory.create(url)
            TAG_V2_HOME -> HomeBusinessService.getInstance().getFragment()
            TAG_V1_HOME -> MainViewFragment()
            else -> throw IllegalStateException("Unknown type of home page.($tag)")
        }?.apply {
            // putString returns Unit, which is non-null, so run only executes when arguments is
            // null and a new bundle is created.
            arguments?.putString(KEY_TAG, tag) ?: run { arguments = bundleOf(KEY_TAG to tag) }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // When the drawer is still open on return, the "home" tab is selected again.
        if (personalCenterDrawer.isOpen) {
            BusinessApi.getInstance().selectTab("home")
        }
        // Only the first start of this instance triggers refresh; later starts rely on the
        // observer and events.
        if (isFirstShow) {
            viewModel.refresh()
            isFirstShow = false
        }
        personalCenterDrawer.onHostStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        personalCenterDrawer.release()
    }

    /**
     * Empty EventBus message whose arrival opens the drawer.
     */
    class ShowPersonalCenterMsg

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPersonalCenter(msg: ShowPersonalCenterMsg) {
        personalCenterDrawer.open()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowV1Home(data: String) {
        if (data == "HHV1HOMETOOLS") {
            viewModel.refresh()
        }
    }

    /**
     * Its initializer runs during construction, before onStart can be called, so the first
     * ON_START sees true.
     */
    private var isFirstShow = true

}
