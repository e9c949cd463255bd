// Stand-in for the POI SDK's station info of a pickup station (attached to a start-info answer).
package com.sdk.poibase.model.poi;

public class StationInfo {
}
