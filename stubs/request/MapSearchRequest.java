// Stand-in for the map SDK's address-search request (request.MapSearchRequest), built by callers.
package request;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.util.List;

public class MapSearchRequest {

    /** Supplies the city list the address page offers. */
    public interface Cities {
        List<RpcCity> getCityList(Context context);
    }

    private int addressType;
    private String callerId;
    private String accKey;
    private String productId;
    private RpcPoi startPoi;
    private RpcPoi endPoi;
    private Cities cities;

    public int getAddressType() { return addressType; }
    public MapSearchRequest setAddressType(int addressType) { this.addressType = addressType; return this; }
    public String getCallerId() { return callerId; }
    public MapSearchRequest setCallerId(String callerId) { this.callerId = callerId; return this; }
    public String getAccKey() { return accKey; }
    public MapSearchRequest setAccKey(String accKey) { this.accKey = accKey; return this; }
    public String getProductId() { return productId; }
    public MapSearchRequest setProductId(String productId) { this.productId = productId; return this; }
    public RpcPoi getStartPoi() { return startPoi; }
    public MapSearchRequest setStartPoi(RpcPoi startPoi) { this.startPoi = startPoi; return this; }
    public RpcPoi getEndPoi() { return endPoi; }
    public MapSearchRequest setEndPoi(RpcPoi endPoi) { this.endPoi = endPoi; return this; }
    public Cities getCities() { return cities; }
    public MapSearchRequest setCities(Cities cities) { this.cities = cities; return this; }
}
