// Stand-in for the POI SDK (com.sdk.poibase): the commute info request (who, work/home times,
// push switch).
package com.sdk.poibase.model.commute;

import com.sdk.poibase.AddressParam;

public class CommuteParam implements Cloneable {
    public String uid;
    public String token;
    public String toWorkTime;
    public String toHomeTime;
    public int commute_push_switch = -1;

    public static CommuteParam getCommuteParam(AddressParam<?, ?> addressParam) {
        CommuteParam param = new CommuteParam();
        if (addressParam != null && addressParam.getUserInfoCallback != null) {
            param.uid = addressParam.getUserInfoCallback.getUid();
            param.token = addressParam.getUserInfoCallback.getToken();
        }
        return param;
    }

    @Override
    public CommuteParam clone() {
        try {
            return (CommuteParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
