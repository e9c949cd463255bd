package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dQueryRoute: the route dialog to show for a travel.
 */
public class SFCQueryRouteResponse extends BaseNetResponse {
    @SerializedName("data")
    public SFCRouteDialogModel routeDialogModel;
}
