/*
 * Presenter for a screen of saved home and company addresses: it asks CommonAddressModel to fetch,
 * delete or toggle syncing, and pushes the results into the CommonAddressListener view. Every
 * network callback first checks whether the view is destroyed and returns early, so the view is
 * not touched after teardown. Choosing a new address opens the POI search page with a request code
 * derived from the address type. onActivityResult then matches that code and reloads addresses
 * from the model's local store rather than the network. All address results flow through
 * updateHomeAndCompany, which fills the home and company slots and sets any slot missing from the
 * data to null.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.annotation.StringRes
import androidx.core.util.valueIterator
import app.address.AddressNavigatorFactory
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.AddressLog
import com.sdk.address.util.CommonAddressUtil
import com.sdk.address.util.NetworkErrorUtils
import com.sdk.poibase.AddressParam
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import callback.HttpCallback
import commonaddress.CommonAddressModel
import commonaddress.CommonAddressModelImpl
import converter.AddressParamConverter
import java.io.IOException

class CommonAddressPresenter(
    private val targetView: CommonAddressListener,
    private val context: Context,
    private val addressParam: AddressParam<*,*>
) : CommonAddressPresenter2 {

    /**
     * The model is built once per presenter, using the context and the param's global-request
     * flag, and is shared by every request below.
     */
    private val commonAddressModel: CommonAddressModel = CommonAddressModelImpl(context, addressParam.isGlobalRequest)

    companion object {
        private const val TAG = "CommonAddressPresenter"
        // The two request codes are produced by getRequestCode and are the only codes
        // onActivityResult accepts.
        private const val REQUEST_CODE_HOME_ADDRESS = 101
        private const val REQUEST_CODE_COMPANY_ADDRESS = 102
    }

    /**
     * 请求接口，同步"收藏同步"的开关
     */
    override fun syncCommonAddress(switchOn: Boolean) {
        AddressLog.d(TAG, "syncCommonAddress() switchOn== $switchOn")
        // Loading is shown before the request and hidden again in either callback, unless the view
        // is destroyed by then.
        targetView.showLoading(true)
        commonAddressModel.syncCommonAddress(AddressParamConverter.convert(addressParam), switchOn,
            object : HttpCallback<HttpResultBase> {
                override fun onSuccess(result: HttpResultBase?) {
                    AddressLog.d(TAG, "success() result== $result")
                    // A call counts as successful only when the result is non-null and errno is 0.
                    // Any other result goes through the same failure path with no exception.
                    if (result != null && 0 == result.errno) {
                        if (targetView.isDestroyed()) {
                            return
                        }
                        targetView.hideLoading()
                        targetView.setHomeCompanySwitch(switchOn)
                        // The new switch state is stored as 1 or 0 under the current user id and
                        // phone, alongside updating the view.
                        CommonAddressUtil.updateHomeCompanySwitch(CommonAddressUtil.getUserId(), CommonAddressUtil.getPhone(), if (switchOn) 1 else 0)
                    } else {
                        onFailure(null)
                    }
                }

                override fun onFailure(e: IOException?) {
                    AddressLog.d(TAG, "failure() Error== $e")
                    if (targetView.isDestroyed()) {
                        return
                    }
                    targetView.hideLoading()
                    if (NetworkErrorUtils.isNetworkErrorCause(e)) {
                        ToastHelper.showToast(context, R.string.poi_one_address_error_net)
                    } else {
                        ToastHelper.showToast(context, R.string.backup_server_home_company_fail)
                    }
                }
            })
    }

    /**
     * 请求接口，获取“家、公司”常用地址
     */
    override fun getCommonAddress() {
        AddressLog.d(TAG, "getCommonAddress()")
        commonAddressModel.getCommonAddress(
            addressParam,
            object : HttpCallback<RpcCommon> {
                override fun onSuccess(response: RpcCommon?) {
                    AddressLog.d(TAG, "success() homeCompanySwitch== ${response?.homeCompanySwitch}  commonAddresses size== ${response?.commonAddresses?.size}")
                    if (targetView.isDestroyed()) {
                        return
                    }
                    // A null response, or any homeCompanySwitch value other than 1, turns the
                    // switch off.
                    targetView.setHomeCompanySwitch(response != null && 1 == response.homeCompanySwitch)
                    // A null response passes null here, which sets both home and company to null.
                    updateHomeAndCompany(response?.commonAddresses)
                    // The data is marked loaded on any success callback, even when the response is
                    // null.
                    targetView.setDataLoaded(true)
                }

                override fun onFailure(e: IOException?) {
                    AddressLog.d(TAG, "failure() Error== $e")
                    if (targetView.isDestroyed()) {
                        return
                    }
                    targetView.setDataLoaded(false)
                }
            })
    }

    /**
     * 请求接口，删除“家、公司”收藏地址
     */
    override fun deleteHomeCompany(addressType: Int) {
        AddressLog.d(TAG, "deleteHomeCompany() addressType== $addressType")
        targetView.showLoading(true)
        // The param is cloned so that setting addressType for this delete does not change the
        // shared addressParam used by later requests.
        val addressParamPost = addressParam.clone()
        addressParamPost.addressType = addressType
        commonAddressModel.deleteHomeCompany(addressParamPost, null,
            object : HttpCallback<RpcCommon> {
                override fun onSuccess(response: RpcCommon?) {
                    AddressLog.d(TAG, "success() response== $response")
                    if (targetView.isDestroyed()) {
                        return
                    }
                    // Existing addresses are cleared before the response list is applied, so the
                    // view shows only what the server returned.
                    targetView.clearAddresses()
                    updateHomeAndCompany(response?.commonAddresses)
                    targetView.hideLoading()

                    ToastHelper.showToast(context, R.string.infor_delete_success)
                }

                override fun onFailure(e: IOException) {
                    AddressLog.d(TAG, "failure() Error: $e")
                    if (targetView.isDestroyed()) {
                        return
                    }
                    targetView.hideLoading()
                    if (NetworkErrorUtils.isNetworkErrorCause(e)) {
                        ToastHelper.showToast(context, R.string.poi_one_address_error_net)
                    } else {
                        ToastHelper.showToast(context, R.string.poi_one_address_error_message)
                    }
                }
            })
    }

    /**
     * 跳转去搜索页选择地址
     * @param addressType 地址类型（家、公司、其他）
     */
    override fun goToSelectPoi(activity: Activity, addressType: Int, isHomeAndCompanySet: Boolean, @StringRes toastTextRes: Int) {
        AddressLog.d(TAG, "goToSelectPoi() addressType== $addressType")
        // A fresh PoiSelectParam is converted on each call, so the per-launch fields set below do
        // not carry over between launches.
        val param: PoiSelectParam<*, *> = AddressParamConverter.convert(addressParam)
        param.addressType = addressType
        param.isHomeAndCompanySet = if (isHomeAndCompanySet) 1 else 0
        param.toastTextRes = toastTextRes
        try {
            param.entrancePageId = "address"
            param.showAddressSwitch = false
            // The search page is told to hide its own saved-address view and address switch, since
            // this screen manages them.
            param.commonAddressControlType = CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW
            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor = activity.resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out
            // The selection returns through onActivityResult with the code for this type. For
            // types other than 3 or 4 the code is 0, which onActivityResult ignores.
            AddressNavigatorFactory.createWithTheme(activity, theme)
                .launchPoiSelectWithResult(activity, param, getRequestCode(addressType), true)
        } catch (e: AddressException) {
            // A failed launch is only logged, so the user sees no message.
            AddressLog.d(TAG, "goToSelectPoi() Error== $e")
        }
    }

    // 地址类型 3 为家，4 为公司
    private fun getRequestCode(addressType: Int): Int {
        // For example, type 3 maps to 101 and type 4 to 102.
        when(addressType) {
            3 -> {
                return REQUEST_CODE_HOME_ADDRESS
            }
            4 -> {
                return REQUEST_CODE_COMPANY_ADDRESS
            }
            else -> {
                return 0
            }
        }
    }

    private fun updateHomeAndCompany(data: List<RpcCommonPoi>?) {
        AddressLog.d(TAG, "updateHomeAndCompany() data size== ${data?.size}")
        // Each type maps to the view setter for its slot, and an entry is removed once used, so
        // each slot is set at most once per call.
        val methodArray = SparseArray<(RpcCommonPoi?) -> Unit>()
        methodArray.append(3) {
            targetView.setHomeAddress(it)
        }
        methodArray.append(4) {
            targetView.setCompanyAddress(it)
        }
        if (data != null && data.isNotEmpty()) {
            for (item in data) {
                // Items of any type other than 3 or 4 find no entry and are skipped. If two items
                // share type 3, only the first sets home, because its entry was already deleted.
                methodArray[item.type]?.invoke(item)
                methodArray.delete(item.type)
            }
        }
        AddressLog.d(TAG, "updateHomeAndCompany() methodArray size== ${methodArray.size()}")
        // Entries left over belong to slots absent from the data and are called with null. For
        // example, data holding only a type 4 item sets the company address and then sets home to
        // null.
        if (methodArray.size() > 0) {
            for (method in methodArray.valueIterator()) {
                method.invoke(null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AddressLog.d(TAG, "onActivityResult() requestCode== $requestCode  resultCode== $resultCode data=null? ${data == null}")
        // A reload needs non-null data, RESULT_OK and one of the two request codes, so cancelled
        // picks and other requests leave the view unchanged.
        if (null != data && Activity.RESULT_OK == resultCode && (REQUEST_CODE_COMPANY_ADDRESS == requestCode || REQUEST_CODE_HOME_ADDRESS == requestCode)) {
            //重新获取常用地址
            val rpcCommon = commonAddressModel.getLocalCommonAddress(addressParam.getUserInfoCallback?.uid)
            // The addresses are read from the model's local store for the current uid, not fetched
            // again. A null result sets both slots to null.
            updateHomeAndCompany(rpcCommon?.commonAddresses)
        }
    }
}
