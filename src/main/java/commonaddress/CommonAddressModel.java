package commonaddress;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;

import callback.HttpCallback;

/**
 * The common-address page's data: home/company get, delete, backup-switch sync, local copy.
 */
public interface CommonAddressModel {
    void syncCommonAddress(PoiSelectParam<?, ?> param, boolean switchOn, HttpCallback<HttpResultBase> callback);

    void getCommonAddress(AddressParam<?, ?> param, HttpCallback<RpcCommon> callback);

    void deleteHomeCompany(AddressParam<?, ?> param, Object extra, HttpCallback<RpcCommon> callback);

    RpcCommon getLocalCommonAddress(String uid);
}
