package com.sdk.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.address.AddressNavigator;

import com.google.gson.reflect.TypeToken;
import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.city.CityParam;
import com.sdk.address.util.AddressParamUtils;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import df0.HttpCallback;

/**
 * Opens the address picker (AddressPickerActivity) for a result by requestCode and sends the
 * common-address requests to the POI server.
 */
public class AddressNavigatorImpl implements AddressNavigator {

    private final DidiAddressTheme theme;

    public AddressNavigatorImpl() {
        this(null);
    }

    public AddressNavigatorImpl(DidiAddressTheme theme) {
        this.theme = theme;
    }

    private Intent pickerIntent(Context context, int mode, Serializable param, Serializable sug, String title) {
        Intent intent = new Intent(context, AddressPickerActivity.class);
        intent.putExtra(AddressPickerActivity.EXTRA_MODE, mode);
        intent.putExtra(AddressPickerActivity.EXTRA_PARAM, param);
        intent.putExtra(AddressPickerActivity.EXTRA_SUG, sug);
        intent.putExtra(AddressPickerActivity.EXTRA_TITLE, title);
        intent.putExtra(AddressPickerActivity.EXTRA_THEME, theme);
        return intent;
    }

    private void start(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        if (theme != null && theme.enterPageAnim != 0) {
            activity.overridePendingTransition(theme.enterPageAnim, 0);
        }
    }

    private void start(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    private static PoiSelectParam poi(PoiSelectParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("PoiSelectParam is null");
        }
        return param;
    }

    private void address(Activity activity, AddressParam param, int requestCode, RpcRecSug sug) throws AddressException {
        AddressParamUtils.requireParam(param);
        start(activity, pickerIntent(activity, AddressPickerActivity.MODE_ADDRESS, param, sug, null), requestCode);
    }

    private void address(Fragment fragment, AddressParam param, int requestCode, RpcRecSug sug) throws AddressException {
        AddressParamUtils.requireParam(param);
        start(fragment, pickerIntent(fragment.requireContext(), AddressPickerActivity.MODE_ADDRESS, param, sug, null), requestCode);
    }

    private void poiSelect(Activity activity, PoiSelectParam param, int requestCode, String title) throws AddressException {
        start(activity, pickerIntent(activity, AddressPickerActivity.MODE_POI, poi(param), null, title), requestCode);
    }

    private void poiSelect(Fragment fragment, PoiSelectParam param, int requestCode) throws AddressException {
        start(fragment, pickerIntent(fragment.requireContext(), AddressPickerActivity.MODE_POI, poi(param), null, null), requestCode);
    }

    @Override
    public void launchAddressActivity(Activity activity, AddressParam addressParam, int requestCode, boolean isTransparent) throws AddressException {
        address(activity, addressParam, requestCode, null);
    }

    @Override
    public void launchAddressFragment(Fragment fragment, AddressParam addressParam, int requestCode, boolean isTransparent) throws AddressException {
        address(fragment, addressParam, requestCode, null);
    }

    @Override
    public void launchAddressSimple(Activity activity, AddressParam addressParam, int requestCode) throws AddressException {
        address(activity, addressParam, requestCode, null);
    }

    @Override
    public void launchAddressFragmentSimple(Fragment fragment, AddressParam addressParam, int requestCode) throws AddressException {
        address(fragment, addressParam, requestCode, null);
    }

    @Override
    public void launchAddressSelect(Activity activity, AddressParam address, int requestCode, RpcRecSug sug) throws AddressException {
        address(activity, address, requestCode, sug);
    }

    @Override
    public void launchAddressFragmentWithSug(Fragment fragment, AddressParam addressParam, int requestCode, RpcRecSug sug) throws AddressException {
        address(fragment, addressParam, requestCode, sug);
    }

    @Override
    public void launchAddressEdit(Activity activity, AddressParam addressParam, int requestCode, boolean isTransparent, RpcRecSug feature) throws AddressException {
        address(activity, addressParam, requestCode, feature);
    }

    @Override
    public void launchAddressEditFragment(Fragment fragment, AddressParam addressParam, int requestCode, boolean isTransparent, RpcRecSug feature) throws AddressException {
        address(fragment, addressParam, requestCode, feature);
    }

    private static HashMap<String, Object> params(Context context, AddressParam addressParam) {
        HashMap<String, Object> params = AddressParamUtils.buildRequestParams(context, null);
        if (addressParam.getUserInfoCallback != null) {
            params.put("token", addressParam.getUserInfoCallback.getToken());
            params.put("uid", addressParam.getUserInfoCallback.getUid());
        }
        params.put("map_type", addressParam.mapType);
        return params;
    }

    @Override
    public void fetchCommonAddresses(Context context, AddressParam addressParam, HttpCallback<ArrayList<RpcCommonPoi>> callback) throws AddressException {
        AddressParamUtils.checkTokenAndMapType(addressParam);
        df0.PoiHttp.post("poiservice/commonaddress/list", params(context, addressParam),
                new TypeToken<ArrayList<RpcCommonPoi>>() {}.getType(), callback);
    }

    @Override
    public void submitAddress(Context context, AddressParam addressParam, RpcPoi rpcPoi, HttpCallback<RpcCommon> callback) throws AddressException {
        AddressParamUtils.checkHomeCompanyParams(addressParam, rpcPoi);
        HashMap<String, Object> params = params(context, addressParam);
        params.put("type", addressParam.addressType);
        params.put("poi_id", rpcPoi.base_info.poi_id);
        params.put("displayname", rpcPoi.base_info.displayname);
        params.put("address", rpcPoi.base_info.address);
        params.put("lat", rpcPoi.base_info.lat);
        params.put("lng", rpcPoi.base_info.lng);
        params.put("city_id", rpcPoi.base_info.city_id);
        params.put("city_name", rpcPoi.base_info.city_name);
        df0.PoiHttp.post("poiservice/commonaddress/set", params, RpcCommon.class, callback);
    }

    @Override
    public void submitAddressText(Context context, AddressParam addressParam, String address, HttpCallback<RpcCommon> callback) throws AddressException {
        AddressParamUtils.checkAddressNameParams(addressParam, address);
        HashMap<String, Object> params = params(context, addressParam);
        params.put("type", addressParam.addressType);
        params.put("displayname", address);
        df0.PoiHttp.post("poiservice/commonaddress/set", params, RpcCommon.class, callback);
    }

    @Override
    public void launchPoiSelect(Activity activity, PoiSelectParam poiParam, int requestCode) throws AddressException {
        poiSelect(activity, poiParam, requestCode, null);
    }

    @Override
    public void launchPoiSelectInFragment(Fragment fragment, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException {
        poiSelect(fragment, poiParam, requestCode);
    }

    @Override
    public void preparePoiSelect(Context context, PoiSelectParam poiParam) {
        com.didi.sdk.util.SystemUtil.init(context);
    }

    @Override
    public void launchPoiSelectFromContext(Context context, int l, PoiSelectParam poiParam) {
        Intent intent = pickerIntent(context, AddressPickerActivity.MODE_POI, poiParam, null, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void launchPoiSelectFragment(Fragment fragment, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException {
        poiSelect(fragment, poiParam, requestCode);
    }

    @Override
    public void launchPoiSelectFragmentSimple(Fragment fragment, PoiSelectParam poiParam, int requestCode) throws AddressException {
        poiSelect(fragment, poiParam, requestCode);
    }

    @Override
    public void launchPoiSelectForActivity(Activity activity, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException {
        poiSelect(activity, poiParam, requestCode, null);
    }

    @Override
    public void launchPoiSelectFragmentWithResult(Fragment fragment, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException {
        poiSelect(fragment, poiParam, requestCode);
    }

    @Override
    public void launchPoiSelectWithResult(Activity activity, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException {
        poiSelect(activity, poiParam, requestCode, null);
    }

    @Override
    public void launchPoiSelectActivityAlt(Activity activity, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException {
        poiSelect(activity, poiParam, requestCode, null);
    }

    @Override
    public void launchPoiSelectSimple(Activity activity, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException {
        poiSelect(activity, poiParam, requestCode, null);
    }

    @Override
    public void launchPoiSelectWithTitle(Activity activity, PoiSelectParam poiParam, int requestCode, String title) {
        activity.startActivityForResult(pickerIntent(activity, AddressPickerActivity.MODE_POI, poiParam, null, title), requestCode);
    }

    @Override
    public void launchCitySelect(Activity activity, CityParam cityParam, int requestCode) {
        start(activity, pickerIntent(activity, AddressPickerActivity.MODE_CITY, cityParam, null, null), requestCode);
    }

    @Override
    public void launchCitySelectInFragment(Fragment fragment, CityParam cityParam, int requestCode, boolean isTransparent) {
        start(fragment, pickerIntent(fragment.requireContext(), AddressPickerActivity.MODE_CITY, cityParam, null, null), requestCode);
    }

    @Override
    public void launchCitySelectFragment(Fragment fragment, CityParam cityParam, int requestCode) {
        start(fragment, pickerIntent(fragment.requireContext(), AddressPickerActivity.MODE_CITY, cityParam, null, null), requestCode);
    }

    @Override
    public void launchCitySelectWithFlag(Activity activity, CityParam cityParam, int requestCode, boolean isTransparent) {
        start(activity, pickerIntent(activity, AddressPickerActivity.MODE_CITY, cityParam, null, null), requestCode);
    }

    @Override
    public void fetchCities(Context context, int l, boolean cached, boolean allowSearch, int cityId, HttpCallback<ArrayList<RpcCity>> callback) {
        HashMap<String, Object> params = AddressParamUtils.buildRequestParams(context, null);
        params.put("productid", l);
        params.put("cached", cached);
        params.put("allow_search", allowSearch);
        params.put("city_id", cityId);
        df0.PoiHttp.post("poiservice/cities", params, new TypeToken<ArrayList<RpcCity>>() {}.getType(), callback);
    }

    /** The picker keeps no city between launches, so there is nothing to reset. */
    @Override
    public void resetCity(Context context, int requestCode) {
    }
}
