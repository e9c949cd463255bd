// Stand-in for the POI SDK (com.sdk.poibase): the parameters of an address request or address page.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

import userinfo.UserInfo;

public class AddressParam<T, C> implements Serializable, Cloneable {
    public transient UserInfo getUserInfoCallback;
    public int addressType;
    public String mapType;
    public String query;
    public String sdkMapType;
    public int productid;
    public boolean isDisplayTrafficReport;
    public boolean isGlobalRequest;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;

    @Override
    @SuppressWarnings("unchecked")
    public AddressParam<T, C> clone() {
        try {
            return (AddressParam<T, C>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
