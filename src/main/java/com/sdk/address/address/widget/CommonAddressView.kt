/*
 * Shows a horizontal card with a home item and a company item, and routes each tap by login state
 * and by whether that address is stored. A tap on an item, or on its "more" control, goes through
 * dispatchAddressClick. With no token it runs the login update. With a token but no stored address
 * it opens the address selection page. Otherwise it runs the tap's own action: it passes the
 * address to ClickAddressCallback, or it shows a revise/delete menu. Type code 3 marks home and 4
 * marks company throughout. The host must call the three setters before taps arrive, because each
 * path does nothing when the field it reads is null.
 */
package com.sdk.address.address.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.address.AddressNavigatorFactory
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.AddressLog
import com.sdk.address.util.AddressTrack
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi
import dialog.MenuDialog

/**
 * 展示家和公司地址的卡片；
 * 未登录：点击地址项，执行登录逻辑；
 * 已登录：未设置地址时，点击地址项进入设置地址页面；
 * 已登录：点击已经设置的地址项，回调 [ClickAddressCallback.onClickAddress]；
 * 已登录：点击已经设置的地址项的右侧，弹出修改地址和删除地址；
 */
class CommonAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Supplies the token, the login callback and the template that is cloned for the selection
     * page. While it is null the token counts as empty, and toLogin then also does nothing, so
     * taps have no effect.
     */
    private var mPoiSelectParam: PoiSelectParam<*, *>? = null
    private var mClickAddressCallback: ClickAddressCallback? = null

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        mPoiSelectParam = poiSelectParam
    }

    fun setClickAddressCallback(clickAddressCallback: ClickAddressCallback) {
        mClickAddressCallback = clickAddressCallback
    }

    interface ClickAddressCallback {
        fun onClickAddress(commonAddress: RpcCommonPoi)
        fun onDeleteAddress(addressType: Int)
    }

    /**
     * Used as the launch context for the selection page. The revise/delete menu is shown only when
     * this is a FragmentActivity.
     */
    private var mHostActivity: Activity? = null

    fun setHostActivity(activity: Activity) {
        mHostActivity = activity
    }

    /**
     * Writes type 3 into the caller's own object, not a copy. Passing null clears the stored home,
     * so the next tap opens the set page instead of calling onClickAddress.
     */
    fun setHomeAddress(home: RpcCommonPoi?) {
        home?.type = 3
        mHomeAddress = home
        mHomeItemView.setContent(home?.displayName)
    }

    /**
     * Same as setHomeAddress but stamps type 4. A null company makes the next tap open the set
     * page.
     */
    fun setCompanyAddress(company: RpcCommonPoi?) {
        company?.type = 4
        mCompanyAddress = company
        mCompanyItemView.setContent(company?.displayName)
    }

    private var mHomeAddress: RpcCommonPoi? = null
    private var mCompanyAddress: RpcCommonPoi? = null
    private val mHomeItemView: SugHomeCompanyItemView
    private val mCompanyItemView: SugHomeCompanyItemView

    /**
     * Keeps the existing start and end padding and sets 10dp top and 20dp bottom.
     */
    init {
        orientation = HORIZONTAL
        val topPadding = AddressUtils.dpToPx(context, 10f)
        val bottomPadding = AddressUtils.dpToPx(context, 20f)
        setPadding(paddingStart, topPadding, paddingEnd, bottomPadding)

        LayoutInflater.from(getContext()).inflate(R.layout.poi_one_address_common_address_view, this)
        mHomeItemView = findViewById(R.id.common_address_home_view)
        mCompanyItemView = findViewById(R.id.common_address_company_view)
        // Both listeners send every tap through dispatchAddressClick, so the login and
        // unset-address checks come first. The tracking call fires afterwards whichever branch
        // ran.
        mHomeItemView.setItemClickListener(object : SugHomeCompanyItemView.OnItemClickListener {
            override fun onClickItem() {
                dispatchAddressClick(3, mHomeAddress) { commonAddress: RpcCommonPoi -> mClickAddressCallback?.onClickAddress(commonAddress) }
                AddressTrack.trackClick("home", "set")
            }

            override fun onClickMore() {
                dispatchAddressClick(3, mHomeAddress) { dispatchClickMore(3) }
                AddressTrack.trackClick("home", "more")
            }
        })
        mCompanyItemView.setItemClickListener(object : SugHomeCompanyItemView.OnItemClickListener {
            override fun onClickItem() {
                dispatchAddressClick(4, mCompanyAddress) { commonAddress: RpcCommonPoi -> mClickAddressCallback?.onClickAddress(commonAddress) }
                AddressTrack.trackClick("company", "set")
            }

            override fun onClickMore() {
                dispatchAddressClick(4, mCompanyAddress) { dispatchClickMore(4) }
                AddressTrack.trackClick("company", "more")
            }
        })
    }

    /**
     * Acts only when both the host activity and the param are set. It passes the current address
     * coordinates to managerCallback.update, using 0.0 for a missing address, along with the
     * package name.
     */
    private fun toLogin() {
        AddressLog.debug(TAG, "toLogin()")
        // 执行登录逻辑
        mHostActivity?.let { activity ->
            mPoiSelectParam?.let { param ->
                val address = param.currentAddress
                val config = param.managerCallback
                config?.update(activity, address?.lat ?: 0.0, address?.lng ?: 0.0, activity.packageName)
            }
        }
    }

    /**
     * Example: an empty token always leads to login, even on a "more" tap. With a token, type 4
     * and a null poi, it opens the set page with the set-success toast. With a token and a stored
     * poi, it calls clickNormalPoi with that poi.
     */
    private fun dispatchAddressClick(
        addressType: Int,
        poi: RpcCommonPoi?,
        clickNormalPoi: (commonAddress: RpcCommonPoi) -> Unit,
    ) {
        val token = mPoiSelectParam?.getUserInfoCallback?.getToken()
        AddressLog.debug(TAG, "clickAddress() token is empty? " + TextUtils.isEmpty(token))
        if (TextUtils.isEmpty(token)) {
            toLogin()
        } else {
            AddressLog.debug(TAG, "clickAddress() addressType " + addressType + " poi is empty? " + (poi == null))
            if (poi == null) {
                // 获取不到指定类型的地址， 到设置地址页面
                dispatchGotoSetCommonAddress(addressType, R.string.poi_one_address_set_success)
            } else {
                clickNormalPoi(poi)
            }
        }
    }

    /**
     * Also reached from the menu's revise item, which passes the modify-success toast instead. In
     * both cases an AddressException is logged and swallowed, so the user sees no page.
     */
    private fun dispatchGotoSetCommonAddress(addressType: Int, @StringRes toastTextRes: Int) {
        AddressLog.debug(TAG, "gotoSetCommonAddress() addressType== $addressType")
        val openType: Int
        val selectParam = mPoiSelectParam ?: return

        try {
            // Works on a clone so that the caller's shared param keeps its own addressType, hint
            // and callback.
            val param: PoiSelectParam<*, *> = selectParam.clone()
            // 打开地址编辑页面发添加常用地址
            if (param.addressType == 1) {
                param.entrancePageId = "indvpickup"
            } else if (param.addressType == 2) {
                param.entrancePageId = "indvdestination"
            }
            param.searchTextCallback = null
            param.addressType = addressType
            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor = resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out
            // Any type other than 3 is treated as company: openType 11 with the company hint. Type
            // 3 gets openType 10.
            if (addressType == 3) {
                openType = 10
                param.searchHint = resources.getString(R.string.poi_one_address_home_hint)
            } else {
                openType = 11
                param.searchHint = resources.getString(R.string.poi_one_address_company_hint)
            }
            param.toastTextRes = toastTextRes
            // mHostActivity is passed as is, even when it is null.
            val navigator = AddressNavigatorFactory.createWithTheme(mHostActivity, theme)
            navigator.launchPoiSelectWithResult(mHostActivity, param, openType, false)
        } catch (e: AddressException) {
            AddressLog.error(TAG, "gotoSetCommonAddress() error: " + e.message)
        }
    }

    /**
     * The first menu item reopens the selection page to revise the address. The second hands the
     * type to onDeleteAddress. Both dismiss the dialog. If the host is not a FragmentActivity,
     * nothing is shown.
     */
    private fun dispatchClickMore(addressType: Int) {
        AddressLog.debug(TAG, "clickMoreBtn() addressType== $addressType")
        val activity = mHostActivity
        if (activity is FragmentActivity) {
            val firstRes: Int = if (addressType == 3) R.string.revise_home_address else R.string.revise_company_address
            val secondRes: Int = if (addressType == 3) R.string.delete_home_address else R.string.delete_company_address
            MenuDialog.MenuDialogBuilder()
                .setFirstItem(firstRes)
                .setSecondItem(secondRes)
                .setListener(object : MenuDialog.MenuDialogListener {
                    override fun onSecondClick(dialog: DialogFragment) {
                        mClickAddressCallback?.onDeleteAddress(addressType)
                        dialog.dismiss()
                    }

                    override fun onFirstClick(dialog: DialogFragment) {
                        dispatchGotoSetCommonAddress(addressType, R.string.poi_one_address_modify_success)
                        dialog.dismiss()
                    }
                })
                .build()
                .show(activity.supportFragmentManager, TAG)
        }
    }

    companion object {
        private const val TAG = "CommonAddressView"
    }
}
