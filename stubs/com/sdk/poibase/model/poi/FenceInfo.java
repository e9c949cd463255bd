// Stand-in for the POI SDK (com.sdk.poibase): a pick-up/drop-off fence.
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class FenceInfo implements Serializable {
    public String fenceId;
    public String fenceName;
}
