/*
 * Shows the user's home and company addresses plus a backup-server sync switch, and forwards every
 * user action to a CommonAddressPresenter created in onCreateView. The presenter pushes results
 * back through the CommonAddressView callbacks, such as updateHomeView, updateCompanyView,
 * updateBackupServerSwitch and onSyncResult, while loading, finishing and sync results are passed
 * on to the host activity. A listener registered with the PoiManager home/company manager keeps
 * both item views in step with address changes made elsewhere. onCreateView must run before any
 * other call, because every view and the presenter are nullable fields assigned there, and
 * onDestroyView removes the listener again.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.ConfirmDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressContract
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.AddressLog
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import homecompany.HomeCompanyListener
import poi.homecompany.PoiManager
import hostcontainer.HostContainerContract
import menudialog.MenuDialog
import java.lang.ref.WeakReference

/**
 * 个人常用地址
 */
class CommonAddressContainer(hostActivity: HostContainerContract.HostActivity) :
    CommonAddressContainerBase(hostActivity), CommonAddressContract.CommonAddressView,
    HomeCompanyItemView.HomeCompanyItemListener {

    //同步服务切换开关
    private var mBackupServerSwitch: CommonAddressBackupServerLayout? = null

    //回家地址的View
    private var mHomeItemView: HomeCompanyItemView? = null

    //回公司地址的View
    private var mCompanyItemView: HomeCompanyItemView? = null

    //主Presenter
    private var mPresenter: CommonAddressContract.Presenter? = null

    //家和公司地址变化的监听
    private var mHomeCompanyChangedListener: HomeCompanyChangedListener? = null

    /**
     * Item type 3 marks the home row and 4 the company row; onClickMenu relies on this, treating 3
     * as home and any other value as company.
     */
    override fun onCreateView(
        inflate: LayoutInflater,
        parent: LinearLayout,
        addressParam: AddressParam<*, *>
    ) {
        // The base class sets up first, so the views and presenter below are created only after
        // it.
        super.onCreateView(inflate, parent, addressParam)
        //初始化View
        val view = inflate.inflate(R.layout.commute_container_common_address, parent)
        // inflate with a non-null root attaches the layout to parent and returns parent, so these
        // lookups search the whole parent.
        mHomeItemView = view.findViewById(R.id.home_company_item_home_view)
        mHomeItemView?.setup(3, this)
        mCompanyItemView = view.findViewById(R.id.home_company_item_company_view)
        mCompanyItemView?.setup(4, this)
        mBackupServerSwitch = view.findViewById(R.id.home_company_item_backup_server_view)
        mBackupServerSwitch?.apply {
            // isSwitchChecked() is read when the click fires, and that value selects the
            // confirm-dialog path or the direct sync path.
            setOnSwitchClickListener {
                onClickBackupSwitch(isSwitchChecked())
            }
        }
        //初始化Presenter
        mPresenter = CommonAddressPresenter(this, parent.context, addressParam)
        //监听家和公司地址的变化
        mHomeCompanyChangedListener = HomeCompanyChangedListener(this)
        // Uses the application context, as onDestroyView does when it removes the same listener.
        PoiManager.getInstance(parent.context.applicationContext)
            .getHomeCompanyManager()
            .addListener(mHomeCompanyChangedListener)
    }

    override fun showLoading(cancelable: Boolean) {
        hostActivity.showLoading(cancelable)
    }

    override fun hideLoading() {
        hostActivity.hideLoading()
    }

    override fun finishHost() {
        hostActivity.finishHost()
    }

    /**
     * Always returns true, so the back press is consumed here and the presenter decides what
     * happens next.
     */
    override fun onBackPressed(): Boolean {
        mPresenter?.getCommonAddress()
        return true
    }

    override fun updateHomeView(homePoi: RpcCommonPoi?) {
        AddressLog.d(TAG, "updateHomeView() displayName== ${homePoi?.displayName}")
        mHomeItemView?.setPoi(homePoi)
    }

    override fun updateCompanyView(companyPoi: RpcCommonPoi?) {
        AddressLog.d(TAG, "updateCompanyView() displayName== ${companyPoi?.displayName}")
        mCompanyItemView?.setPoi(companyPoi)
    }

    /**
     * true only opens a confirmation, and the presenter is called with false once the user
     * confirms; false calls syncCommonAddress(true) at once with no dialog.
     */
    private fun onClickBackupSwitch(switch: Boolean) {
        AddressLog.d(TAG, "onClickBackupSwitch() switch== $switch")
        if (switch) {
            showConfirmDialog()
        } else {
            mPresenter?.syncCommonAddress(true)
        }
    }

    /**
     * Lets the presenter set the switch state; a null switch view means the call does nothing.
     */
    override fun updateBackupServerSwitch(switch: Boolean) {
        AddressLog.d(TAG, "updateBackupServerSwitch() switch== $switch")
        mBackupServerSwitch?.setBackupServerSwitch(switch)
    }

    override fun onSyncResult(success: Boolean) {
        hostActivity.onSyncResult(this, success)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener stops change callbacks after teardown, and clearing the field
        // drops the last strong reference this container holds to it.
        PoiManager.getInstance(hostActivity.getActivity().applicationContext)
            .getHomeCompanyManager()
            .removeListener(mHomeCompanyChangedListener)
        mHomeCompanyChangedListener = null
    }

    /**
     * The first menu item revises the address and passes true to goToSelectPoi; the second deletes
     * it. Both then dismiss the dialog.
     */
    override fun onClickMenu(itemType: Int) {
        AddressLog.d(TAG, "onClickMenu() itemType== $itemType")
        MenuDialog.MenuDialogBuilder().setFirstItem(
            if (itemType == 3) {
                R.string.revise_home_address
            } else {
                R.string.revise_company_address
            }
        ).setSecondItem(
            if (itemType == 3) {
                R.string.delete_home_address
            } else {
                R.string.delete_company_address
            }
        ).setListener(
            object : MenuDialog.MenuDialogListener {
                override fun onSecondItemClick(dialog: DialogFragment) {
                    mPresenter?.deleteHomeCompany(itemType)
                    dialog.dismiss()
                }

                override fun onFirstItemClick(dialog: DialogFragment) {
                    mPresenter?.goToSelectPoi(
                        hostActivity.getActivity(),
                        itemType,
                        true,
                        R.string.poi_one_address_modify_success
                    )
                    dialog.dismiss()
                }
            }).build().show(hostActivity.getSupportFragmentManager(), "revise_home_company_tag")
    }

    /**
     * Same selection flow as revising, but with false and the "set success" message, used when no
     * address exists yet.
     */
    override fun onClickToSet(itemType: Int) {
        AddressLog.d(TAG, "onClickToSet() itemType== $itemType")
        mPresenter?.goToSelectPoi(
            hostActivity.getActivity(),
            itemType,
            false,
            R.string.poi_one_address_set_success
        )
    }

    /**
     * Results from the selection screen started by goToSelectPoi come back here and are handed to
     * the presenter after the base class sees them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * If the switch view is missing, no context can be found and no dialog is shown.
     */
    private fun showConfirmDialog() {
        AddressLog.d(TAG, "showConfirmDialog()")
        val context = mBackupServerSwitch?.getContext()
        context?.applicationContext?.also {
            ConfirmDialog.ConfirmDialogBuilder(it)
                .setTitle(it.getString(R.string.sync_dialog_title_msg))
                .setMessage(it.getString(R.string.sync_dialog_content_msg))
                .setNegativeButton(
                    it.getString(R.string.sync_dialog_cancel_msg)
                ) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.sync_dialog_ok_msg) { dialog, _ ->
                    dialog.dismiss()
                    // Cancelling only dismisses the dialog, and because the dialog is not
                    // cancelable the user must pick one of the two buttons.
                    mPresenter?.syncCommonAddress(false)
                }
                .setCancelable(false)
                .build()
                .show(hostActivity.getSupportFragmentManager(), "sync_dialog_close_tag")
        }
    }

    /**
     * 家和公司地址变化的监听，弱引用持有容器
     */
    private class HomeCompanyChangedListener(container: CommonAddressContainer) :
        HomeCompanyListener {

        /**
         * A weak reference keeps the long-lived manager from holding the container alive; every
         * callback silently does nothing once it has been collected.
         */
        private val weakReference: WeakReference<CommonAddressContainer>

        init {
            this.weakReference = WeakReference(container)
        }

        override fun onHomeChanged(homePoi: RpcPoi?) {
            // PoiConverter turns the manager's RpcPoi into the RpcCommonPoi type that the item
            // views take.
            weakReference.get()?.updateHomeView(PoiConverter.convert(homePoi))
        }

        override fun onCompanyChanged(companyPoi: RpcPoi?) {
            weakReference.get()?.updateCompanyView(PoiConverter.convert(companyPoi))
        }

        override fun onHomeCompanyChanged(homePoi: RpcPoi?, companyPoi: RpcPoi?) {
            // get() is called separately for each update, so if the container is collected in
            // between, only the home view is updated.
            weakReference.get()?.updateHomeView(PoiConverter.convert(homePoi))
            weakReference.get()?.updateCompanyView(PoiConverter.convert(companyPoi))
        }

        override fun onClear() {
            // Clearing passes null, which setPoi receives as "no address" for that row.
            weakReference.get()?.updateHomeView(null)
            weakReference.get()?.updateCompanyView(null)
        }

        override fun onHomeCleared() {
            weakReference.get()?.updateHomeView(null)
        }

        override fun onCompanyCleared() {
            weakReference.get()?.updateCompanyView(null)
        }
    }

    /**
     * TAG prefixes every AddressLog debug line in this class.
     */
    companion object {
        private const val TAG = "CommonAddressContainer"
    }
}
