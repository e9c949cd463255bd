// Stand-in for the departure SDK's station info posted by a departure tracker.
package tracker;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;

public class StationsInfo {
    public List<RpcPoi> stations;
}
