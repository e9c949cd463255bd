// Stand-in for the POI SDK's param converter (converter.AddressParamConverter): a POI select
// request as a home/company batch-update request.
package converter;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;

public final class AddressParamConverter {
    private AddressParamConverter() {
    }

    /** An address page's parameters as POI-select parameters (same user, type, map and product). */
    public static PoiSelectParam<Object, Object> convert(AddressParam<?, ?> param) {
        PoiSelectParam<Object, Object> out = new PoiSelectParam<>();
        out.getUserInfoCallback = param.getUserInfoCallback;
        out.userId = param.getUserInfoCallback == null ? null : param.getUserInfoCallback.getUid();
        out.addressType = param.addressType;
        out.mapType = param.mapType;
        out.productid = param.productid;
        out.isGlobalRequest = param.isGlobalRequest;
        out.currentAddress = param.currentAddress;
        out.isDisplayTrafficReport = param.isDisplayTrafficReport;
        return out;
    }

    public static BatchUpdateParam convert(PoiSelectParam<?, ?> param) {
        BatchUpdateParam out = new BatchUpdateParam();
        out.addressType = param.addressType;
        out.requesterType = param.requesterType;
        out.userId = param.userId;
        if (param.getUserInfoCallback != null) {
            if (param.getUserInfoCallback.getUid() != null && !param.getUserInfoCallback.getUid().isEmpty()) {
                out.userId = param.getUserInfoCallback.getUid();
            }
            out.token = param.getUserInfoCallback.getToken();
        }
        return out;
    }
}
