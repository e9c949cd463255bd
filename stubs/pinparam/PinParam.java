// Stand-in for the POI SDK's pin parameters (pinparam.PinParam): who places a destination pin on
// which map (product, key, caller, user), with the trip's start/end POIs.
package pinparam;

import android.content.Context;

import com.didi.common.map.Map;
import com.sdk.poibase.model.RpcPoi;

public class PinParam {
    public Context context;
    public Map map;
    public int productId;
    public String accKey;
    public String mode;
    public String callerId;
    public String uid;
    public String token;
    public RpcPoi startPoi;
    public RpcPoi endPoi;
    public int accessKeyId;
    public boolean enabled;

    public static class Builder {
        private final PinParam p = new PinParam();

        public Builder(Context context, Map map, int productId, String accKey, String mode) {
            p.context = context;
            p.map = map;
            p.productId = productId;
            p.accKey = accKey;
            p.mode = mode;
        }

        public Builder setCallerId(String callerId) { p.callerId = callerId; return this; }
        public Builder setUid(String uid) { p.uid = uid; return this; }
        public Builder setToken(String token) { p.token = token; return this; }
        public Builder setStartPoi(RpcPoi poi) { p.startPoi = poi; return this; }
        public Builder setEndPoi(RpcPoi poi) { p.endPoi = poi; return this; }
        public Builder setAccessKeyId(int id) { p.accessKeyId = id; return this; }
        public Builder setEnabled(boolean enabled) { p.enabled = enabled; return this; }

        public PinParam build() {
            return p;
        }
    }
}
