// Stand-in for the POI SDK (com.sdk.poibase): the parameters an address (POI select) page opens with.
package com.sdk.poibase;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.List;

import userinfo.UserInfo;

public class PoiSelectParam<T, C> implements Serializable, Cloneable {
    public transient UserInfo getUserInfoCallback;
    public transient AddressManagerCallback managerCallback;
    public int addressType;
    public String searchHint;
    public String departure_time;
    public String order_type;
    public String mapType;
    public String coordinateType;
    public String callerId;
    public int accessKeyId;
    public String entrancePageId;
    public String userId;
    public int isHomeAndCompanySet;
    public int toastTextRes;
    public transient Object searchTextCallback;
    public boolean showAddressSwitch;
    public String requestScene;
    public String confirmEntrancePage;
    public int entranceDepartureConfirmPageType;
    public boolean isGlobalRequest;
    public String accKey;
    public int productid;
    public String requesterType;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo searchTargetAddress;
    public int city_id;
    public PoiSelectPointPair startPoiAddressPair;
    public PoiSelectPointPair endPoiAddressPair;
    public boolean showSelectCity;
    public boolean showAllCity;
    public boolean isDisplayTrafficReport;
    public boolean isShowWayPointNewGuidebubble;
    public boolean isDispalyDestinationMapEntranceV6;
    public CommonAddressControlType commonAddressControlType;
    public T extraData;
    public List<C> cityList;

    public void setCityList(List<C> cityList) {
        this.cityList = cityList;
    }

    public List<C> getCityList() {
        return cityList;
    }

    /** A shallow copy: the copy's own fields can change without touching this one. */
    @Override
    @SuppressWarnings("unchecked")
    public PoiSelectParam<T, C> clone() {
        try {
            return (PoiSelectParam<T, C>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
